/*
 * Checks the flight search form and opens the flight-choice screen. The notice checkbox must be
 * checked first. Then the panel visibility picks the form: the one-way fields when only the first
 * panel is visible, and the round-trip fields when only the second is. Each form runs its checks
 * in order and shows the first failing message. On success, the city names, the codes from
 * CityDataManager, the dates and an "ftype" of "1" or "2" go into an Intent started with request
 * code 10.
 */
package com.belmerix.ui;

import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import com.belmerix.R;
import com.belmerix.util.CityDataManager;
import com.belmerix.util.DateUtils;
import com.belmerix.util.DialogUtil;
import com.belmerix.util.StringUtils;

import java.util.Date;

/**
 * 机票查询
 */
class TicketSearchClickListener implements View.OnClickListener {
    final ActivityTicketCheck activity;
    /**
     * The three panels are only read for their visibility, and their VISIBLE/GONE combination
     * decides which form is searched.
     */
    private final View oneWayPanel;
    private final View roundTripPanel;
    private final View multiCityPanel;
    private final EditText originCityEdit;
    private final EditText destinationCityEdit;
    private final EditText departDateEdit;
    /**
     * The round-trip fields are separate from the one-way ones, so each form is checked against
     * its own inputs.
     */
    private final EditText roundTripOriginEdit;
    private final EditText roundTripDestinationEdit;
    private final EditText roundTripDepartEdit;
    private final EditText roundTripReturnEdit;

    TicketSearchClickListener(ActivityTicketCheck activity,
                              View oneWayPanel, View roundTripPanel, View multiCityPanel,
                              EditText originCityEdit, EditText destinationCityEdit, EditText departDateEdit,
                              EditText roundTripOriginEdit, EditText roundTripDestinationEdit, EditText roundTripDepartEdit, EditText roundTripReturnEdit) {
        this.activity = activity;
        this.oneWayPanel = oneWayPanel;
        this.roundTripPanel = roundTripPanel;
        this.multiCityPanel = multiCityPanel;
        this.originCityEdit = originCityEdit;
        this.destinationCityEdit = destinationCityEdit;
        this.departDateEdit = departDateEdit;
        this.roundTripOriginEdit = roundTripOriginEdit;
        this.roundTripDestinationEdit = roundTripDestinationEdit;
        this.roundTripDepartEdit = roundTripDepartEdit;
        this.roundTripReturnEdit = roundTripReturnEdit;
    }

    @Override
    public void onClick(View view) {
        // One Intent is built up front and is filled only on a branch where every check passes.
        // The failing branches just drop it.
        Intent intent = new Intent();
        // The checkbox is looked up by id here rather than held as a field. The search stops with
        // a message while it is unchecked.
        CheckBox checkBox = (CheckBox) activity.findViewById(R.id.notice_checkBox);
        if (!checkBox.isChecked()) {
            DialogUtil.showMessage(activity, "请您同意须知内容！");
        } else {
            // A panel that is INVISIBLE rather than GONE matches no branch, so the click then does
            // nothing.
            if (oneWayPanel.getVisibility() == View.VISIBLE && roundTripPanel.getVisibility() == View.GONE && multiCityPanel.getVisibility() == View.GONE) {
                if (StringUtils.isEmpty(originCityEdit.getText().toString())) {
                    DialogUtil.showMessage(activity, "请选择出发城市！");
                } else if (StringUtils.isEmpty(destinationCityEdit.getText().toString())) {
                    DialogUtil.showMessage(activity, "请选择目的城市！");
                } else if (originCityEdit.getText().toString().equals(destinationCityEdit.getText().toString())) {
                    DialogUtil.showMessage(activity, "请选择不同的城市！");
                } else if (StringUtils.isEmpty(departDateEdit.getText().toString())) {
                    DialogUtil.showMessage(activity, "日期不能为空！");
                } else if (DateUtils.isAfterByDays(DateUtils.parseDate(departDateEdit.getText().toString(), "yyyy-MM-dd"), new Date(), 1)) {
                    DialogUtil.showMessage(activity, "日期不能早于当前日期！");
                } else {
                    intent.putExtra("ChineseCityGo", originCityEdit.getText().toString());
                    // Codes are looked up by CityDataManager from the same EditText as the name
                    // and are sent beside the displayed names as the EnCity extras.
                    intent.putExtra("EnCityGo", CityDataManager.getInstance(activity).getCodeByName(activity, originCityEdit));
                    intent.putExtra("ChineseCityarri", destinationCityEdit.getText().toString());
                    intent.putExtra("EnCityarri", CityDataManager.getInstance(activity).getCodeByName(activity, destinationCityEdit));
                    intent.putExtra("date", departDateEdit.getText().toString());
                    // "ftype" marks the trip kind. The round-trip branch sends "2" and adds a
                    // "date1" extra.
                    intent.putExtra("ftype", "1");//单程
                    intent.setClass(activity, ActivityTicketFlightChoice.class);
                    activity.startActivityForResult(intent, 10);
                }
            } else if (roundTripPanel.getVisibility() == View.VISIBLE && oneWayPanel.getVisibility() == View.GONE && multiCityPanel.getVisibility() == View.GONE) {
                if (StringUtils.isEmpty(roundTripOriginEdit.getText().toString())) {
                    DialogUtil.showMessage(activity, "请选择出发城市！");
                } else if (StringUtils.isEmpty(roundTripDestinationEdit.getText().toString())) {
                    DialogUtil.showMessage(activity, "请选择目的城市！");
                } else if (roundTripOriginEdit.getText().toString().equals(roundTripDestinationEdit.getText().toString())) {
                    DialogUtil.showMessage(activity, "请选择不同的城市！");
                } else if (StringUtils.isEmpty(roundTripDepartEdit.getText().toString())) {
                    DialogUtil.showMessage(activity, "启程日期不能为空！");
                } else if (StringUtils.isEmpty(roundTripReturnEdit.getText().toString())) {
                    DialogUtil.showMessage(activity, "请选择返程日期！");
                } else if (DialogUtil.isDateAfter(DateUtils.parseDate(roundTripDepartEdit.getText().toString(),
                        "yyyy-MM-dd"), DateUtils.parseDate(roundTripReturnEdit.getText().toString(), "yyyy-MM-dd"))) {
                    DialogUtil.showMessage(activity, "返程时间应该大于等于启程时间！");
                } else if (DialogUtil.isDateAfter(DateUtils.getTodayStart(), DateUtils.parseDate(roundTripDepartEdit.getText().toString(), "yyyy-MM-dd"))) {
                    DialogUtil.showMessage(activity, "启程日期不能早于当前日期！");
                } else if (DialogUtil.isDateAfter(DateUtils.getTodayStart(), DateUtils.parseDate(roundTripReturnEdit.getText().toString(), "yyyy-MM-dd"))) {
                    DialogUtil.showMessage(activity, "返程日期不能早于当前日期！");
                } else {
                    intent.putExtra("ChineseCityGo", roundTripOriginEdit.getText().toString());
                    intent.putExtra("EnCityGo", CityDataManager.getInstance(activity).getCodeByName(activity, roundTripOriginEdit));
                    intent.putExtra("ChineseCityarri", roundTripDestinationEdit.getText().toString());
                    intent.putExtra("EnCityarri", CityDataManager.getInstance(activity).getCodeByName(activity, roundTripDestinationEdit));
                    intent.putExtra("date", roundTripDepartEdit.getText().toString());
                    // "date1" carries the return date, and the one-way branch never sets it.
                    intent.putExtra("date1", roundTripReturnEdit.getText().toString());
                    intent.putExtra("ftype", "2");//往返
                    intent.setClass(activity, ActivityTicketFlightChoice.class);
                    activity.startActivityForResult(intent, 10);
                }
            } else if (multiCityPanel.getVisibility() == View.VISIBLE && oneWayPanel.getVisibility() == View.GONE) {
                if (roundTripPanel.getVisibility() == View.VISIBLE) {

                }
            }
        }

    }
}
