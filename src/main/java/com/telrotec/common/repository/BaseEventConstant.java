package com.telrotec.common.repository;

/**
 * Event codes shared by the library modules; the app's EventConstant adds its own.
 */
public interface BaseEventConstant {
}
