/*
 * Lines of one order from the order history: FragmentOrderHistory adds it on top of itself with
 * the order as the Serializable argument "orderLists". The lines come with the order
 * (OrderList.getOrderDetails(), cart rows as posted by placeOrder), so nothing is fetched here.
 */
package com.elnemex.making.Fragment;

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
import com.elnemex.R;
import com.elnemex.databinding.ListItemOrderDetailsBinding;
import com.elnemex.databinding.XmlOrderHistoryDetailsBinding;
import com.elnemex.greendaodb.TblCartProducts;
import com.elnemex.model.OrderList;
import com.squareup.picasso.Picasso;

import java.util.List;

public class FragmentOrderHistoryDetails extends Fragment {

    XmlOrderHistoryDetailsBinding binding;
    List<TblCartProducts> orderDetails;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = XmlOrderHistoryDetailsBinding.inflate(inflater, container, false);
        OrderList orderList = (OrderList) getArguments().getSerializable("orderLists");
        binding.tvDealerName.setText(orderList.getFld_outlet_name());
        binding.tvOrderNo.setText(orderList.getFld_order_no());
        orderDetails = orderList.getOrderDetails();
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        binding.recyclerView.setAdapter(new OrderDetailsAdapter());
        return binding.getRoot();
    }

    private class OrderDetailsAdapter extends RecyclerView.Adapter<OrderDetailsViewHolder> {

        @NonNull
        @Override
        public OrderDetailsViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new OrderDetailsViewHolder(ListItemOrderDetailsBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull OrderDetailsViewHolder holder, int position) {
            TblCartProducts product = orderDetails.get(position);
            holder.row.tvProductName.setText(String.format("%s %s", product.getProductName(), product.getPackingSize()));
            holder.row.tvProductQty.setText(String.valueOf(product.getQuantity()));
            holder.row.tvProductCaseQty.setText(String.valueOf(product.getCaseQuantity()));
            holder.row.tvTotalAmt.setText(String.valueOf(ClassGlobal.round(product.getTotalAmount(), 2)));
            // productImage is the product's fld_product_path, which the products screen loads
            // from the "products/" folder under the image base URL.
            String imgPath = product.getProductImage();
            if (imgPath != null && !imgPath.isEmpty()) {
                holder.row.progressView.setVisibility(View.VISIBLE);
                Picasso.get().load(ClassGlobal.IMAGE_URL + "products/" + imgPath).into(holder.row.productImg, new com.squareup.picasso.Callback() {
                    @Override
                    public void onSuccess() {
                        holder.row.progressView.setVisibility(View.GONE);
                    }

                    @Override
                    public void onError(Exception e) {
                        holder.row.progressView.setVisibility(View.GONE);
                        holder.row.productImg.setImageResource(R.mipmap.noimage);
                    }
                });
            } else {
                Picasso.get().cancelRequest(holder.row.productImg);
                holder.row.progressView.setVisibility(View.GONE);
                holder.row.productImg.setImageResource(R.mipmap.noimage);
            }
        }

        @Override
        public int getItemCount() {
            return orderDetails.size();
        }
    }

    private static class OrderDetailsViewHolder extends RecyclerView.ViewHolder {
        ListItemOrderDetailsBinding row;

        OrderDetailsViewHolder(ListItemOrderDetailsBinding row) {
            super(row.getRoot());
            this.row = row;
        }
    }
}
