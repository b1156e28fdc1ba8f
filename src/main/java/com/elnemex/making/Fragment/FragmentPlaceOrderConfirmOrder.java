/*
 * Confirm screen of an order: added by FragmentPlaceOrderAddProducts on top of itself with the
 * chosen dealer (retailerId, retailerName) and workingId/placeWorking. It lists the greenDAO cart
 * with its totals, lets a line be removed (telling the parent through FragmentCalback), and posts
 * the whole cart to placeOrder. A placed order empties the cart.
 */
package com.elnemex.making.Fragment;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.elnemex.ClassGlobal;
import com.elnemex.R;
import com.elnemex.greendaodb.TblCartProducts;
import com.elnemex.greendaodb.TblCartProductsDao;
import com.elnemex.making.Activity.ActHome;
import com.elnemex.model.BaseRetroResponse;
import com.elnemex.utils.App;
import com.elnemex.utils.ClassConnectionDetector;
import com.elnemex.utils.FragmentCalback;
import com.elnemex.utils.MyRetrofit;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FragmentPlaceOrderConfirmOrder extends Fragment {

    View rootView;
    RecyclerView recyclerView;
    TextView tvDealerName, tvTotalQty, tvTotalCases, tvGrandTotal;
    Button btnPlaceOrder;
    ClassConnectionDetector cd;
    TblCartProductsDao tblCartProductsDao;
    List<TblCartProducts> cartProducts;
    String strUserId = "", retailerId = "", retailerName = "", workingId = "", placeWorking = "";
    /**
     * The products screen underneath; told through sendMessageToParent(true) whenever the cart
     * table changes here, so its rows rebind from the table.
     */
    FragmentCalback fragmentCalback;

    public void setFragmentCalback(FragmentCalback fragmentCalback) {
        this.fragmentCalback = fragmentCalback;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.xml_confirm_order, container, false);
        cd = new ClassConnectionDetector(getActivity());
        init();
        return rootView;
    }

    private void init() {
        SharedPreferences sf = getActivity().getSharedPreferences("ideal_agri", 0);
        strUserId = sf.getString("user_id", "0");
        retailerId = getArguments().getString("retailerId", "");
        retailerName = getArguments().getString("retailerName", "");
        workingId = getArguments().getString("workingId", "0");
        placeWorking = getArguments().getString("placeWorking", "0");

        tvDealerName = rootView.findViewById(R.id.tvDealerName);
        recyclerView = rootView.findViewById(R.id.recyclerView);
        tvTotalQty = rootView.findViewById(R.id.tvTotalQty);
        tvTotalCases = rootView.findViewById(R.id.tvTotalCases);
        tvGrandTotal = rootView.findViewById(R.id.tvGrandTotal);
        btnPlaceOrder = rootView.findViewById(R.id.btnPlaceOrder);
        tvDealerName.setText(retailerName);

        tblCartProductsDao = ((App) getActivity().getApplicationContext()).getDaoSession().getTblCartProductsDao();
        cartProducts = tblCartProductsDao.loadAll();
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(new CartAdapter());
        setTotals();

        btnPlaceOrder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (cd.isConnectingToInternet()) {
                    placeOrder();
                } else {
                    Toast.makeText(getActivity(), "No Internet Connection..!", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * Units are the cart's quantity (cases times units per case), cases its caseQuantity, and the
     * grand total the sum of the line amounts.
     */
    private void setTotals() {
        int totalQty = 0, totalCases = 0;
        double grandTotal = 0;
        for (TblCartProducts product : cartProducts) {
            totalQty += product.getQuantity();
            totalCases += product.getCaseQuantity();
            grandTotal += product.getTotalAmount();
        }
        tvTotalQty.setText(String.valueOf(totalQty));
        tvTotalCases.setText(String.valueOf(totalCases));
        tvGrandTotal.setText(String.valueOf(ClassGlobal.round(grandTotal, 2)));
    }

    /**
     * Posts the cart rows as a Gson array in productsJson. On success the cart table is emptied,
     * the products screen is told, and the success dialog's button restarts ActHome.
     */
    private void placeOrder() {
        final ProgressDialog dialog = ClassGlobal.showProgressDialog(getActivity(), "Wait while loading..!!");
        try {
            Map<String, String> map = new HashMap<>();
            map.put("userId", strUserId);
            map.put("dealerId", retailerId);
            map.put("workingId", workingId);
            map.put("placeWorking", placeWorking);
            map.put("productsJson", new Gson().toJson(tblCartProductsDao.loadAll()));
            MyRetrofit.getRetrofitAPI().placeOrder(map).enqueue(new Callback<BaseRetroResponse<String>>() {
                @Override
                public void onResponse(Call<BaseRetroResponse<String>> call, Response<BaseRetroResponse<String>> response) {
                    dialog.dismiss();
                    if (response.body() != null && response.body().getStatus()) {
                        tblCartProductsDao.deleteAll();
                        fragmentCalback.sendMessageToParent(true);
                        ClassGlobal.showSuccessDialog(getActivity(), response.body().getMessage(), new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                startActivity(new Intent(getActivity(), ActHome.class));
                            }
                        });
                    } else if (response.body() != null) {
                        ClassGlobal.showErrorDialog(getActivity(), response.body().getMessage(), null);
                    } else {
                        ClassGlobal.showErrorDialog(getActivity(), getString(R.string.error_message), null);
                    }
                }

                @Override
                public void onFailure(Call<BaseRetroResponse<String>> call, Throwable t) {
                    dialog.dismiss();
                    ClassGlobal.showResponseError(getActivity(), t, null);
                }
            });
        } catch (Exception e) {
            dialog.dismiss();
            e.printStackTrace();
            Toast.makeText(getActivity(), R.string.error_message, Toast.LENGTH_SHORT).show();
        }
    }

    private class CartAdapter extends RecyclerView.Adapter<CartViewHolder> {

        @NonNull
        @Override
        public CartViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new CartViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_confirm_order, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull CartViewHolder holder, int position) {
            final TblCartProducts product = cartProducts.get(position);
            holder.tvProductName.setText(product.getProductName());
            holder.tvPackingSize.setText(String.format("%s (%s)", product.getPackingSize(), product.getMrp()));
            holder.tvCaseQty.setText(String.valueOf(product.getCaseQuantity()));
            holder.tvQty.setText(String.valueOf(product.getQuantity()));
            holder.tvAmount.setText(String.valueOf(ClassGlobal.round(product.getTotalAmount(), 2)));
            // Removing the last line leaves nothing to confirm, so the screen closes back to the
            // products screen.
            holder.btnRemove.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    tblCartProductsDao.deleteByKey(product.getProductDetailsId());
                    cartProducts.remove(product);
                    notifyDataSetChanged();
                    setTotals();
                    fragmentCalback.sendMessageToParent(true);
                    if (cartProducts.isEmpty()) {
                        getParentFragmentManager().popBackStack();
                    }
                }
            });
        }

        @Override
        public int getItemCount() {
            return cartProducts.size();
        }
    }

    private static class CartViewHolder extends RecyclerView.ViewHolder {
        TextView tvProductName, tvPackingSize, tvCaseQty, tvQty, tvAmount;
        Button btnRemove;

        CartViewHolder(View itemView) {
            super(itemView);
            tvProductName = itemView.findViewById(R.id.tvProductName);
            tvPackingSize = itemView.findViewById(R.id.tvPackingSize);
            tvCaseQty = itemView.findViewById(R.id.tvCaseQty);
            tvQty = itemView.findViewById(R.id.tvQty);
            tvAmount = itemView.findViewById(R.id.tvAmount);
            btnRemove = itemView.findViewById(R.id.btnRemove);
        }
    }
}
