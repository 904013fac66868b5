/*
 * Declares an empty class with no fields, methods or behavior.
 */
package com.fenlenix.agriculturalinsurance.ate.log;

public class UpdateLogPlaceholder {}
