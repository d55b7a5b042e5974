/*
 * Callback that receives a current value together with its maximum whenever progress changes.
 */
package com.dradazo.cmpp.view;

public interface OnProgressBarListener {

    void onProgressChange(int current, int max);
}
