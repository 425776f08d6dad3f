/*
 * Declares an empty class with no fields, methods or base type.
 */
package com.selvito.feibotong.ui.fragment;

public class CouponsExpiredFragment {}
