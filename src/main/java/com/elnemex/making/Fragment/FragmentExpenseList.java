package com.elnemex.making.Fragment;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.elnemex.ClassGlobal;
import com.elnemex.R;
import com.elnemex.model.Expenses;
import com.elnemex.model.GlobalRetroResponse;
import com.elnemex.utils.ClassConnectionDetector;
import com.elnemex.utils.MyRetrofit;

import java.util.ArrayList;
import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The logged-in user's daily expenses from getExpenses: date, status, travel, the filled amounts
 * and the day's total with the approved and paid amounts.
 */
public class FragmentExpenseList extends Fragment {
    View rootView;
    RecyclerView rvExpenses;
    ClassConnectionDetector cd;
    ArrayList<Expenses> expensesArrayList = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.xml_expense_list, container, false);
        cd = new ClassConnectionDetector(getActivity());
        rvExpenses = rootView.findViewById(R.id.rvExpenses);
        rvExpenses.setLayoutManager(new LinearLayoutManager(getActivity()));
        rvExpenses.setAdapter(new ExpenseAdapter());
        if (cd.isConnectingToInternet()) {
            getExpenses(getActivity().getSharedPreferences("ideal_agri", Context.MODE_PRIVATE).getString("user_id", ""));
        }
        return rootView;
    }

    private void getExpenses(String userId) {
        final ProgressDialog dialog = ClassGlobal.showProgressDialog(getActivity(), "Loading expenses..!");
        HashMap<String, String> params = new HashMap<>();
        params.put("userId", userId);
        MyRetrofit.getRetrofitAPI().getExpenses(params).enqueue(new Callback<GlobalRetroResponse<Expenses>>() {
            @Override
            public void onResponse(Call<GlobalRetroResponse<Expenses>> call, Response<GlobalRetroResponse<Expenses>> response) {
                dialog.dismiss();
                if (getActivity() == null)
                    return;
                if (response.body() != null && response.body().isResponse() && response.body().getModelArrayList() != null) {
                    expensesArrayList = response.body().getModelArrayList();
                    rvExpenses.getAdapter().notifyDataSetChanged();
                    if (expensesArrayList.isEmpty()) {
                        Toast.makeText(getActivity(), "No Record Found..!", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    String message = response.body() == null || response.body().getMessage() == null ?
                            getString(R.string.msg_something_wrong_exclamation) : response.body().getMessage();
                    Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<GlobalRetroResponse<Expenses>> call, Throwable t) {
                dialog.dismiss();
                if (getActivity() == null)
                    return;
                ClassGlobal.showResponseError(getActivity(), t, null);
            }
        });
    }

    /** Appends "label: ₹ amount" on its own line when the amount is filled and not zero. */
    private static void addAmount(StringBuilder sb, String label, String amount) {
        if (amount != null && !amount.matches("[0.]*")) {
            sb.append(sb.length() > 0 ? "\n" : "").append(label).append(": ₹ ").append(amount);
        }
    }

    class ExpenseAdapter extends RecyclerView.Adapter<ExpenseViewHolder> {
        @Override
        public ExpenseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new ExpenseViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_expense, parent, false));
        }

        @Override
        public void onBindViewHolder(ExpenseViewHolder holder, int position) {
            Expenses expenses = expensesArrayList.get(position);
            holder.tvExpenseDate.setText(expenses.getFld_expense_date());
            holder.tvExpenseStatus.setText(expenses.getFld_status());
            holder.tvExpensePlace.setText(expenses.getFld_travelling_mode() + " - " + expenses.getFld_visited_place());
            StringBuilder sb = new StringBuilder();
            addAmount(sb, "Travelling", expenses.getFld_travelling_expenses());
            addAmount(sb, "Local convenience", expenses.getFld_local_convenience());
            addAmount(sb, "Daily allowance", expenses.getFld_daily_allowance());
            addAmount(sb, "Boarding", expenses.getFld_boarding_expenses());
            addAmount(sb, "Lodging", expenses.getFld_lodging_expenses());
            addAmount(sb, "Postage", expenses.getFld_postage());
            addAmount(sb, "Mobile / internet", expenses.getFld_internet_expenses());
            addAmount(sb, "Miscellaneous", expenses.getFld_miscellaneous_expenses());
            holder.tvExpenseAmounts.setText(sb.toString());
            holder.tvExpenseTotal.setText("Total: ₹ " + expenses.getFld_daily_tot()
                    + "   Approved: ₹ " + (expenses.getFld_approve_amount() == null ? "0" : expenses.getFld_approve_amount())
                    + "   Paid: ₹ " + (expenses.getFld_daily_tot_paid() == null ? "0" : expenses.getFld_daily_tot_paid()));
        }

        @Override
        public int getItemCount() {
            return expensesArrayList.size();
        }
    }

    static class ExpenseViewHolder extends RecyclerView.ViewHolder {
        TextView tvExpenseDate, tvExpenseStatus, tvExpensePlace, tvExpenseAmounts, tvExpenseTotal;

        ExpenseViewHolder(View itemView) {
            super(itemView);
            tvExpenseDate = itemView.findViewById(R.id.tvExpenseDate);
            tvExpenseStatus = itemView.findViewById(R.id.tvExpenseStatus);
            tvExpensePlace = itemView.findViewById(R.id.tvExpensePlace);
            tvExpenseAmounts = itemView.findViewById(R.id.tvExpenseAmounts);
            tvExpenseTotal = itemView.findViewById(R.id.tvExpenseTotal);
        }
    }

    @Override
    public void onResume() {
        ClassGlobal.getOnResumeBackground(getActivity());
        super.onResume();
    }

    @Override
    public void onPause() {
        ClassGlobal.getOnPouseBackground();
        super.onPause();
    }
}
