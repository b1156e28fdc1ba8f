/*
 * Push notifications received on this device (drawer, or opened by ActHome when a push arrives),
 * newest first, as MyFirebaseMessagingService keeps them in the "ideal_agri" preferences.
 */
package com.elnemex.making.Fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.elnemex.ClassGlobal;
import com.elnemex.databinding.ListItemNotificationsBinding;
import com.elnemex.databinding.XmlNotificationsBinding;
import com.elnemex.utils.MyFirebaseMessagingService;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FragmentNotifications extends Fragment {

    XmlNotificationsBinding binding;
    JSONArray notifications;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = XmlNotificationsBinding.inflate(inflater, container, false);
        try {
            notifications = new JSONArray(getActivity().getSharedPreferences(ClassGlobal.PREFERENCES, Context.MODE_PRIVATE)
                    .getString(MyFirebaseMessagingService.NOTIFICATIONS, "[]"));
        } catch (JSONException e) {
            e.printStackTrace();
            notifications = new JSONArray();
        }
        binding.tvNoRecords.setVisibility(notifications.length() == 0 ? View.VISIBLE : View.GONE);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        binding.recyclerView.setAdapter(new NotificationsAdapter());
        return binding.getRoot();
    }

    private class NotificationsAdapter extends RecyclerView.Adapter<NotificationViewHolder> {

        @NonNull
        @Override
        public NotificationViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new NotificationViewHolder(ListItemNotificationsBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull NotificationViewHolder holder, int position) {
            JSONObject notification = notifications.optJSONObject(position);
            holder.row.tvSrNo.setText(String.valueOf(position + 1));
            holder.row.tvNotiTitle.setText(notification.optString("title"));
            holder.row.tvNoti.setText(notification.optString("body"));
            holder.row.tvNotiDate.setText(notification.optString("date"));
        }

        @Override
        public int getItemCount() {
            return notifications.length();
        }
    }

    private static class NotificationViewHolder extends RecyclerView.ViewHolder {
        ListItemNotificationsBinding row;

        NotificationViewHolder(ListItemNotificationsBinding row) {
            super(row.getRoot());
            this.row = row;
        }
    }
}
