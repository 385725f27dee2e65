package com.ixvavio.app.event.loan.subscribe;

/**
 * Posted when the loan contract was opened for signing; the loan form screens close on it.
 */
public class LoanSubscribeEvent {
}
