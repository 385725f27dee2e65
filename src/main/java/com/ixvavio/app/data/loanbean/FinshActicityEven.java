/*
 * An empty class with no fields or methods, so instances carry nothing but their type.
 */
package com.ixvavio.app.data.loanbean;

public class FinshActicityEven {
}
