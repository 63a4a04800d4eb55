/*
 * An empty public class with no declared fields or methods, only Java's implicit constructor.
 */
package com.obvadex.ecloud;

public class DataBindingTriggerClass {
}
