/*
 * Lines of one dispatch: FragmentDispatch adds it on top of itself after handing in the
 * dispatch's lines through getDispatchDetails (a setter, called before the transaction commits).
 * The setter keeps them in the arguments too, so a re-created screen shows them again.
 * Each line shows the ordered quantity, the quantity actually dispatched and the remark.
 */
package com.elnemex.making.Fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.elnemex.R;
import com.elnemex.model.DispatchDetailList;

import java.util.ArrayList;

public class FragmentDispatchDetails extends Fragment {

    View rootView;
    ArrayList<DispatchDetailList> dispatchDetailLists = new ArrayList<>();

    public void getDispatchDetails(ArrayList<DispatchDetailList> dispatchDetailLists) {
        this.dispatchDetailLists = dispatchDetailLists;
        Bundle bundle = new Bundle();
        bundle.putSerializable("dispatchDetails", dispatchDetailLists);
        setArguments(bundle);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (getArguments() != null)
            dispatchDetailLists = (ArrayList<DispatchDetailList>) getArguments().getSerializable("dispatchDetails");
        rootView = inflater.inflate(R.layout.xml_dispatch_details, container, false);
        RecyclerView recyclerView = rootView.findViewById(R.id.recyclerView);
        TextView tvNoRecords = rootView.findViewById(R.id.tvNoRecords);
        tvNoRecords.setVisibility(dispatchDetailLists.isEmpty() ? View.VISIBLE : View.GONE);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(new DispatchDetailsAdapter());
        return rootView;
    }

    private class DispatchDetailsAdapter extends RecyclerView.Adapter<DispatchDetailsViewHolder> {

        @NonNull
        @Override
        public DispatchDetailsViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new DispatchDetailsViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_dispatch_details, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull DispatchDetailsViewHolder holder, int position) {
            DispatchDetailList detail = dispatchDetailLists.get(position);
            holder.tvProductName.setText(detail.getFld_product_name());
            holder.tvProductQty.setText(String.valueOf(detail.getFld_product_qty()));
            holder.tvDispatchQty.setText(String.valueOf(detail.getFld_actual_dispatch_qty()));
            holder.tvRemark.setText(detail.getFld_remark());
        }

        @Override
        public int getItemCount() {
            return dispatchDetailLists.size();
        }
    }

    private static class DispatchDetailsViewHolder extends RecyclerView.ViewHolder {
        TextView tvProductName, tvProductQty, tvDispatchQty, tvRemark;

        DispatchDetailsViewHolder(View itemView) {
            super(itemView);
            tvProductName = itemView.findViewById(R.id.tvProductName);
            tvProductQty = itemView.findViewById(R.id.tvProductQty);
            tvDispatchQty = itemView.findViewById(R.id.tvDispatchQty);
            tvRemark = itemView.findViewById(R.id.tvRemark);
        }
    }
}
