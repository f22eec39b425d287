/*
 * Empty public class with no fields or methods in this package.
 */
package com.landebex.rl;

public class DataBindingTriggerClass {}
