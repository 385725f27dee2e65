package com.ixvavio.app.common.event.loan;

/**
 * Posted after a repayment; the order screens close on it.
 */
public class RepaymentEvent {
}
