package com.elnemex.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.elnemex.R;
import com.elnemex.making.Fragment.FragmentStock;
import com.elnemex.model.ModelPurchaseQty;

import java.text.DecimalFormat;
import java.util.ArrayList;

/**
 * Rows of the purchase-quantity dialog of FragmentStock: dispatch date and dispatched quantity.
 * Once set on the dialog's list it writes the sum of the quantities into the dialog's total
 * (FragmentStock.tvTotalStockQty).
 */
public class PurchaseQtyAdapter extends RecyclerView.Adapter<PurchaseQtyAdapter.PurchaseQtyViewHolder> {

    private final Context mContext;
    private final ArrayList<ModelPurchaseQty> purchaseQtyList;

    public PurchaseQtyAdapter(Context context, ArrayList<ModelPurchaseQty> purchaseQtyList) {
        this.mContext = context;
        this.purchaseQtyList = purchaseQtyList;
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        double total = 0;
        for (ModelPurchaseQty purchaseQty : purchaseQtyList) {
            total += Double.parseDouble(purchaseQty.getActualDispatchQty());
        }
        FragmentStock.tvTotalStockQty.setText("Total Purchase Qty : " + new DecimalFormat("0.##").format(total));
    }

    @NonNull
    @Override
    public PurchaseQtyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.list_item_purchase_qty, parent, false);
        return new PurchaseQtyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull PurchaseQtyViewHolder holder, int position) {
        ModelPurchaseQty purchaseQty = purchaseQtyList.get(position);
        holder.tvPurchaseDate.setText(purchaseQty.getDate());
        holder.tvPurchaseQuantity.setText(purchaseQty.getActualDispatchQty());
    }

    @Override
    public int getItemCount() {
        return purchaseQtyList.size();
    }

    static class PurchaseQtyViewHolder extends RecyclerView.ViewHolder {
        TextView tvPurchaseDate, tvPurchaseQuantity;

        PurchaseQtyViewHolder(View itemView) {
            super(itemView);
            tvPurchaseDate = itemView.findViewById(R.id.tvPurchaseDate);
            tvPurchaseQuantity = itemView.findViewById(R.id.tvPurchaseQuantity);
        }
    }
}
