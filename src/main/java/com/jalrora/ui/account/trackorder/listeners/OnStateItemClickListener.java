/*
 * Callback invoked when a StateProgressBar item is tapped, receiving the bar, the item, its number
 * and whether it is current.
 */
package com.jalrora.ui.account.trackorder.listeners;

import com.jalrora.ui.account.trackorder.StateProgressBar;
import com.jalrora.ui.account.trackorder.components.StateItem;

public interface OnStateItemClickListener {
    void onStateItemClick(StateProgressBar stateProgressBar, StateItem stateItem, int stateNumber, boolean isCurrentState);
}
