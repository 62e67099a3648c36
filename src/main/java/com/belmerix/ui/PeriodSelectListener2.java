/*
 * Reacts to a period spinner change according to manager.enabled, which the two tab listeners set.
 * With enabled true, it clears the password inputs. With enabled false, it calls showSendType with
 * validPeriod and the period key at the new position.
 */
package com.belmerix.ui;

import android.view.View;
import android.widget.AdapterView;

import java.util.ArrayList;
import java.util.HashMap;

class PeriodSelectListener2 implements AdapterView.OnItemSelectedListener {
    final ActivityCreditManager manager;

    /**
     * Indexed by the same spinner position as periodKeys, so both must follow the spinner's order.
     */
    private final HashMap[] accountMaps;

    private final ArrayList periodKeys;

    PeriodSelectListener2(final ActivityCreditManager manager,
                          final HashMap[] maps, final ArrayList list) {
        this.manager = manager;
        this.accountMaps = maps;
        this.periodKeys = list;
    }

    @Override
    public void onItemSelected(final AdapterView<?> parent, final View view,
                               final int position, final long id) {
        if (manager.enabled) {
            this.manager.clearPasswordInputs();
        } else {
            this.manager.showSendType(
                    (String) this.accountMaps[position].get("validPeriod"),
                    (String) this.periodKeys.get(position));
        }
    }

    @Override
    public void onNothingSelected(final AdapterView<?> parent) {
    }
}
