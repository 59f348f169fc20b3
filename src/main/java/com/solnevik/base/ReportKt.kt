/*
 * Meta-data key prefix that marks report module class names.
 */
package com.solnevik.base

const val REPORT_MODULE = "REPORT_MODULE_"
