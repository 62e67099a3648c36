package cn.ellator.film.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import cn.ellator.film.AppState;
import cn.ellator.film.model.DataResponse;
import cn.ellator.film.model.SeatSection;
import cn.ellator.film.model.seat.Seat;
import cn.ellator.film.model.seat.SeatRow;
import cn.ellator.film.network.ApiService;
import cn.ellator.film.resources.LayoutIds;
import cn.ellator.film.resources.StringIds;
import cn.ellator.film.resources.ViewIds;
import cn.ellator.film.task.AsyncApiTask;
import cn.ellator.film.task.ReviewTask;
import cn.ellator.film.task.SearchTask;
import cn.ellator.film.task.SeatQueryTask;
import cn.ellator.film.task.TaskCallback;
import cn.ellator.film.util.ActivityFinisher;
import cn.ellator.film.util.AppStorage;
import cn.ellator.film.util.DialogUtil;
import cn.ellator.film.view.SeatSelectionListener;
import cn.ellator.film.view.SeatView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 选座购票 for the film of extras filmNo/filmName: the city's cinemas showing it (getCinemas),
 * then a cinema's shows of it (getShowTime), then the show's seats (getSeat) in a SeatView. The
 * chosen seats are ordered (createSeatTicketOrder) and the order goes to OrderConfirmationActivity.
 */
public class SelectSeatActivity extends Activity implements View.OnClickListener, TaskCallback,
		AdapterView.OnItemClickListener, SeatSelectionListener {
	private ActivityFinisher binder;
	private ListView choiceList;
	private LinearLayout seatMapLayout;
	private TextView seatText;
	private ProgressDialog progressDialog;
	private DataResponse response;
	private String filmNo;
	/** the cinemas, then the chosen cinema's shows */
	private JSONArray choices;
	private JSONObject cinema;
	private JSONObject show;
	private List sections;
	/** the chosen seats as {section, row, col} */
	private List chosen = new ArrayList();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(LayoutIds.layoutEllatorSelectSeat());
		binder = new ActivityFinisher(this);
		binder.register();
		filmNo = getIntent().getStringExtra("filmNo");
		((TextView) findViewById(ViewIds.idTitle())).setText(getIntent().getStringExtra("filmName"));
		findViewById(ViewIds.idBackButton()).setOnClickListener(this);
		choiceList = (ListView) findViewById(ViewIds.seatChoiceList());
		choiceList.setOnItemClickListener(this);
		seatMapLayout = (LinearLayout) findViewById(ViewIds.seatMapLayout());
		seatText = (TextView) findViewById(ViewIds.seatText());
		((Button) findViewById(ViewIds.seatConfirmButton())).setOnClickListener(this);
		start(new SearchTask(AppState.getInstance().getAreaNo(), filmNo, this));
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		binder.unregister();
	}

	private void start(AsyncApiTask task) {
		response = null;
		progressDialog = DialogUtil.showProgress(this, getResources().getString(StringIds.stringPrompt()),
				getResources().getString(StringIds.stringLoading()), task);
		task.start();
	}

	@Override
	public void onFailure() {
		if (progressDialog != null && progressDialog.isShowing()) {
			progressDialog.dismiss();
		}
		if (response == null) {
			Toast.makeText(this, StringIds.stringNetworkAbort(), Toast.LENGTH_SHORT).show();
			if (show == null) {
				cinema = null;
			}
		}
	}

	@Override
	public void onSuccess(Object result) {
		response = (DataResponse) result;
		if (!"0".equals(response.status.code)) {
			Toast.makeText(this, response.status.message, Toast.LENGTH_SHORT).show();
			if (show == null) {
				cinema = null;
			}
		} else if (response.body.has("orderNo")) {
			AppState.getInstance().setCinemaName(cinema.optString("cinemaName"));
			Intent intent = new Intent().setClass(this, OrderConfirmationActivity.class);
			intent.putExtra("type", "seat");
			intent.putExtra("cName", getIntent().getStringExtra("filmName"));
			intent.putExtra("hallName", show.optString("hallName"));
			intent.putExtra("time", show.optString("showTime"));
			intent.putExtra("seatAdr", seatText.getText().toString());
			intent.putExtra("price", chosen.size() * (float) show.optDouble("price"));
			intent.putExtra("goods", "");
			intent.putExtra("orderNo", response.body.optString("orderNo"));
			startActivity(intent);
		} else if (response.body.has("sections")) {
			showSeats(response.body.optJSONArray("sections"));
		} else {
			choices = response.body.optJSONArray(cinema == null ? "cinemas" : "shows");
			List rows = new ArrayList();
			for (int i = 0; i < choices.length(); i++) {
				JSONObject item = choices.optJSONObject(i);
				rows.add(cinema == null ? item.optString("cinemaName") : item.optString("showTime") + " "
						+ item.optString("hallName") + " " + item.optString("price")
						+ getResources().getString(StringIds.stringYuan()));
			}
			choiceList.setAdapter(new ArrayAdapter(this, android.R.layout.simple_list_item_1, rows));
			if (rows.size() == 0) {
				Toast.makeText(this, StringIds.stringNoCinemaData(), Toast.LENGTH_SHORT).show();
			}
		}
	}

	/** Builds the seat map: sections of rows of seats. */
	private void showSeats(JSONArray sectionArray) {
		sections = new ArrayList();
		for (int i = 0; i < sectionArray.length(); i++) {
			JSONObject sectionObject = sectionArray.optJSONObject(i);
			SeatSection section = new SeatSection();
			section.rows = new ArrayList();
			JSONArray rowArray = sectionObject.optJSONArray("rows");
			for (int j = 0; j < rowArray.length(); j++) {
				JSONObject rowObject = rowArray.optJSONObject(j);
				SeatRow row = new SeatRow();
				row.rowNo = rowObject.optString("rowNo");
				row.rowName = rowObject.optString("rowName");
				row.seats = new ArrayList();
				JSONArray seatArray = rowObject.optJSONArray("seats");
				for (int k = 0; k < seatArray.length(); k++) {
					JSONObject seatObject = seatArray.optJSONObject(k);
					Seat seat = new Seat();
					seat.colNo = seatObject.optString("colNo");
					seat.colName = seatObject.optString("colName");
					seat.sectionNo = sectionObject.optString("sectionNo");
					seat.sectionName = sectionObject.optString("sectionName");
					seat.status = seatObject.optInt("status");
					seat.type = seatObject.optInt("type");
					row.seats.add(seat);
				}
				section.rows.add(row);
			}
			sections.add(section);
		}
		if (sections.size() == 0) {
			Toast.makeText(this, StringIds.stringNoSeatTicket(), Toast.LENGTH_SHORT).show();
			return;
		}
		choiceList.setVisibility(View.GONE);
		seatMapLayout.addView(new SeatView(this, sections, this));
	}

	private SeatRow row(int[] index) {
		return (SeatRow) ((SeatSection) sections.get(index[0])).rows.get(index[1]);
	}

	@Override
	public void onSeatChanged(boolean selected, int[] selectedList) {
		if (selected) {
			chosen.add(selectedList.clone());
		} else {
			for (int i = 0; i < chosen.size(); i++) {
				if (java.util.Arrays.equals((int[]) chosen.get(i), selectedList)) {
					chosen.remove(i);
				}
			}
		}
		StringBuilder names = new StringBuilder();
		for (int i = 0; i < chosen.size(); i++) {
			int[] index = (int[]) chosen.get(i);
			names.append(i == 0 ? "" : " ").append(row(index).rowName).append("排")
					.append(((Seat) row(index).seats.get(index[2])).colName).append("座");
		}
		seatText.setText(names);
	}

	@Override
	public boolean canZoom() {
		return true;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		if (cinema == null) {
			cinema = choices.optJSONObject(position);
			start(new SeatQueryTask(cinema.optString("cinemaNo"), filmNo, this));
		} else {
			show = choices.optJSONObject(position);
			start(new ReviewTask(cinema.optString("cinemaNo"), show.optString("hallNo"), show.optString("showNo"),
					this));
		}
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == ViewIds.idBackButton()) {
			finish();
		} else if (v.getId() == ViewIds.seatConfirmButton()) {
			if (chosen.size() == 0) {
				Toast.makeText(this, StringIds.stringPutSeat(), Toast.LENGTH_SHORT).show();
				return;
			}
			final List seats = new ArrayList();
			try {
				for (int i = 0; i < chosen.size(); i++) {
					int[] index = (int[]) chosen.get(i);
					Seat seat = (Seat) row(index).seats.get(index[2]);
					seats.add(new JSONObject().put("sectionNo", seat.sectionNo).put("rowNo", row(index).rowNo)
							.put("colNo", seat.colNo));
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
			final float price = chosen.size() * (float) show.optDouble("price");
			start(new AsyncApiTask(this) {
				@Override
				protected Object fetch() throws JSONException {
					return ApiService.getInstance().createSeatTicketOrder(AppStorage.getUserId(SelectSeatActivity.this),
							AppStorage.getPhoneNum(SelectSeatActivity.this), cinema.optString("cinemaNo"),
							AppState.getInstance().getAreaNo(), filmNo, show.optString("showNo"),
							show.optString("hallNo"), price, seats);
				}
			});
		}
	}
}
