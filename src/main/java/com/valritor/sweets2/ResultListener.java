/*
 * Callback interface that reports a boolean success outcome through onResult.
 */
package com.valritor.sweets2;

interface ResultListener
{
	void onResult(boolean success);
}
