/*
 * Passed to BarIdResolver.rightId to look up a slot's view id.
 */
package com.mm.framework.titlebar.barHelper;

/**
 * Slot of an item on its side, counted from the outer edge.
 */
public enum BarOrder {
    First, Second, Third
}
