/*
 * Empty class with no fields or methods, so it adds no behavior.
 */
package com.obvadex.ecloud.widget;

public class PlaceholderWidget {
}
