package cn.ellator.film.storage;

import android.content.Context;
import android.content.SharedPreferences;

import cn.ellator.film.model.TicketInfo;
import cn.ellator.film.util.AppStorage;
import cn.ellator.film.util.CodecUtil;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * Keeps each member's movie tickets on the device (shared preferences "ellator_tickets", one JSON
 * array per member) together with the time of the last sync, so the ticket list shows without a
 * connection and later syncs fetch only what changed.
 */
public class TicketStore {

    private SharedPreferences preferences;
    private Context context;

    public TicketStore(Context context) {
        this.context = context;
        this.preferences = context.getSharedPreferences("ellator_tickets", 0);
    }

    /**
     * Time (yyyyMMddHHmmss) of the current member's last save, or null before the first one.
     */
    public String getVersion() {
        return preferences.getString("version_" + AppStorage.getUserId(context), null);
    }

    /**
     * Merges the synced tickets into the member's stored ones (a ticket with the same ticketNo is
     * replaced) and records the sync time.
     */
    public void save(int memberId, List tickets) {
        Map merged = new LinkedHashMap();
        List stored = readAll(memberId);
        for (int i = 0; i < stored.size(); i++) {
            merged.put(((TicketInfo) stored.get(i)).ticketNo, stored.get(i));
        }
        for (int i = 0; tickets != null && i < tickets.size(); i++) {
            merged.put(((TicketInfo) tickets.get(i)).ticketNo, tickets.get(i));
        }
        JSONArray array = new JSONArray();
        try {
            for (Object ticket : merged.values()) {
                array.put(((TicketInfo) ticket).toJson());
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        preferences.edit().putString("tickets_" + memberId, array.toString())
                .putString("version_" + memberId, CodecUtil.formatNow("yyyyMMddHHmmss")).commit();
    }

    /**
     * The member's unused tickets (status 0).
     */
    public List load(int memberId) {
        return select(readAll(memberId), true);
    }

    /**
     * The current member's used tickets.
     */
    public List loadHistory() {
        return select(readAll(AppStorage.getUserId(context)), false);
    }

    private static List select(List tickets, boolean unused) {
        List result = new ArrayList();
        for (int i = 0; i < tickets.size(); i++) {
            if ((((TicketInfo) tickets.get(i)).status == 0) == unused) {
                result.add(tickets.get(i));
            }
        }
        return result;
    }

    private List readAll(int memberId) {
        List tickets = new ArrayList();
        try {
            JSONArray array = new JSONArray(preferences.getString("tickets_" + memberId, "[]"));
            for (int i = 0; i < array.length(); i++) {
                tickets.add(TicketInfo.fromJson(array.getJSONObject(i)));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return tickets;
    }
}
