package com.ixvavio.app.event.loan.search;

/**
 * Clears the search box and filters of the user loan list.
 */
public class ClearSearchEvent {
}
