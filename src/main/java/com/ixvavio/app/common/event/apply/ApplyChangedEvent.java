package com.ixvavio.app.common.event.apply;

/**
 * Posted after a loan application was confirmed.
 */
public class ApplyChangedEvent {
}
