package com.elnemex;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.location.Address;
import android.location.Geocoder;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.content.res.AppCompatResources;

import com.android.volley.AuthFailureError;
import com.android.volley.NoConnectionError;
import com.android.volley.ParseError;
import com.android.volley.ServerError;
import com.elnemex.making.Activity.ActHome;
import com.elnemex.model.OrderListStatus;
import com.elnemex.utils.DateTimeUtils;

import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

public class ClassGlobal {

    public static final String APP_NAME = "ideal_agri";


    public static String GREENDAO = "db_elnemex";

    //Base URL; the system property elnemex.server (e.g. http://127.0.0.1:8080/) points the app at another host
    private static final String SERVER = System.getProperty("elnemex.server", "https://crm-service.example/");
    public static String Base_Url = SERVER + "app/mobileapi/Mobile_app_for_businessplus_new/";
    public static String IMAGE_URL = SERVER + "app/uploads/";

    public static final String PREFERENCES = "ideal_agri";

    public static final String DF_YYYY_MM_DD_HH_MM_A = "yyyy-MM-dd hh:mm a";
    public static final String DF_YYYY_MM_DD_HH_MM_SS_A = "yyyy-MM-dd hh:mm:ss a";
    public static final String DF_DD_MM_YYYY = "dd-MM-yyyy";
    public static final String timeFormat = "hh:mm aa";
    public static final String dateFormat = "yyyy-MM-dd";
    public static final String dateTimeFormat = "yyyy-MM-dd hh:mm:ss";

    public static String FROM_WHICH_FRAGMENT = "";
    public static String SIGNATURE_IMAGE_NAME = "";


    public static boolean gpsActionIsDoneOnce = false;
    public static String BROADCAST_NAME = "com.elnemex.ON_LOCATION_CHANGED";


    /**
     * Returns "No Address Found" when the geocoder gives no result or throws, for example when
     * there is no network or no backend. Only the first line of the first match is used. The
     * lookup is a blocking call.
     */
    public static String getGeoAddress(Context mContext, double latitude, double longitude) {

        String geoAddress = "No Address Found";
        try {
            Geocoder geocoder = new Geocoder(mContext, Locale.getDefault());
            List<Address> addressList = geocoder.getFromLocation(latitude, longitude, 1);
            if (addressList != null && addressList.size() > 0) {
                geoAddress = addressList.get(0).getAddressLine(0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return geoAddress;
    }


    /**
     * Scales by 10^places, rounds half up through Math.round, then scales back. For example,
     * round(2.345, 2) gives 234.5 after scaling, which rounds to 235 and returns 2.35. A negative
     * places value is rejected. A large value or many places can overflow the long factor.
     */
    public static double round(double value, int places) {
        if (places < 0) throw new IllegalArgumentException();
        long factor = (long) Math.pow(10, places);
        value = value * factor;
        long tmp = Math.round(value);
        return (double) tmp / factor;
    }

    /**
     * Formats using the default locale, so the decimal separator can be a comma. "0.00" is
     * returned only if formatting throws.
     */
    public static String roundTarget(double value, int places) {
        String returnAmount = "0.00";
        try {
            returnAmount = String.format("%." + places + "f", value);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return returnAmount;
    }



    public static void hideKeyboard(Activity mActivity) {

        try {
            InputMethodManager imm = (InputMethodManager) mActivity.getSystemService(Activity.INPUT_METHOD_SERVICE);
            //Find the currently focused view, so we can grab the correct window token from it.
            View view = mActivity.getCurrentFocus();
            //If no view currently has focus, create a new one, just so we can grab a window token from it
            if (view == null) {
                // A view that has never been attached gives a null window token, so in that case
                // the call does not close a keyboard shown by another window.
                view = new View(mActivity);
            }
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }




    /**
     * SocketTimeoutException is a subclass of IOException, so it has to be checked first to get
     * its own message.
     */
    public static void showConnectionTimeoutResponse(Activity mActivity, Throwable error) {
        if (error instanceof SocketTimeoutException) {
            Toast.makeText(mActivity, "Poor internet connectivity.Please check your internet connectivity...!Response not received..!", Toast.LENGTH_LONG).show();
        } else if (error instanceof IOException) {
            Toast.makeText(mActivity, "Internet got disconnected/failed...!Response not received..!", Toast.LENGTH_LONG).show();
        } else {
            System.out.println("Network Error :: " + error.getLocalizedMessage());
            Toast.makeText(mActivity, "Network Error :: " + error.getLocalizedMessage(), Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Shows the full stack trace text in the toast.
     */
    public static void showTryCatchResponse(Activity mActivity, Exception e) {
        StringWriter stringWriter = new StringWriter();
        e.printStackTrace(new PrintWriter(stringWriter));
        Toast.makeText(mActivity, stringWriter.toString(), Toast.LENGTH_LONG).show();
    }

    /**
     * clickListener is accepted but not used. Only a short toast is shown.
     */
    public static void showResponseError(Activity mActivity, Throwable error, View.OnClickListener clickListener) {
        Toast.makeText(mActivity, "" + getError(error), Toast.LENGTH_SHORT).show();
    }

    /**
     * The order of checks matters. SocketTimeoutException and UnknownHostException must come
     * before the general IOException branch. The Volley error types do not extend IOException.
     */
    private static String getError(Throwable error) {
        if (error instanceof NoConnectionError) {
            return "Looks like you are not connected to internet. Please check your internet connectivity.";
        } else if (error instanceof UnknownHostException) {
            return "Looks like you are not connected to internet. Please check your internet connectivity.";
        } else if (error instanceof SocketTimeoutException) {
            return "Poor internet connectivity. Please check your internet connectivity...! Response not received..!";
        } else if (error instanceof IOException) {
            return "Poor internet connectivity. Please check your internet connectivity...! Response not received..!";
        } else if (error instanceof ServerError) {
            return "Server Response Error.";
        } else if (error instanceof ParseError) {
            return "Invalid Response.";
        } else if (error instanceof AuthFailureError) {
            return "Auth failure.";
        } else {
            return "Unknown Error : " + error.getMessage();
        }
    }



    /**
     * The user counts as punched in only when the flag is set and the stored date matches today in
     * dd-MM-yyyy form. A flag left over from an earlier day therefore reads as false.
     */
    public static boolean isInPunched(Context context) {
        SharedPreferences objShare = context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
        boolean isAttend = objShare.getBoolean("isAttend", false);
        String attendDate = objShare.getString("attend_date", "");
        String currentDate = DateTimeUtils.getCurrentDate(DF_DD_MM_YYYY);
        return isAttend && currentDate.equals(attendDate);
    }


    public static void showErrorDialog(Context mContext, String message, View.OnClickListener buttonClickListener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext, R.style.AlertDialogTheme);
        View view = LayoutInflater.from(mContext).inflate(R.layout.layout_error_dailog, null);
        builder.setView(view);
        ((TextView) view.findViewById(R.id.textTitle)).setText(mContext.getString(R.string.app_name));
        ((TextView) view.findViewById(R.id.textMessage)).setText(message);
        ((Button) view.findViewById(R.id.buttonAction)).setText(mContext.getString(R.string.okay));
        ((ImageView) view.findViewById(R.id.imageIcon)).setImageResource(R.drawable.error);
        final AlertDialog alertDialog = builder.create();
        // The dialog is dismissed before the caller's listener runs. A null listener only closes
        // the dialog.
        view.findViewById(R.id.buttonAction).setOnClickListener((view1 -> {
            alertDialog.dismiss();
            if (buttonClickListener != null) {
                buttonClickListener.onClick(view1);
            }
        }));
        // The transparent window background lets the rounded layout show without the default
        // dialog frame.
        if (alertDialog.getWindow() != null) {
            alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        alertDialog.show();
    }

    public static ProgressDialog showProgressDialog(Context mContext, String msg) {
        ProgressDialog progressDialog = new ProgressDialog(mContext);
        progressDialog.setTitle(R.string.app_name);
        progressDialog.setMessage(msg);
        // The dialog can't be cancelled by the user. The caller owns the returned dialog and must
        // dismiss it.
        progressDialog.setCancelable(false);
        progressDialog.show();
        return progressDialog;
    }

    public static void showSuccessDialog(Context mContext, String message, View.OnClickListener buttonClickListener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext, R.style.AlertDialogTheme);
        View view = LayoutInflater.from(mContext).inflate(R.layout.layout_success_dailog, null);
        builder.setView(view);
        ((TextView) view.findViewById(R.id.textTitle)).setText((mContext.getString(R.string.app_name)));
        ((TextView) view.findViewById(R.id.textMessage)).setText(message);
        ((Button) view.findViewById(R.id.buttonAction)).setText((mContext.getString(R.string.okay)));
        ((ImageView) view.findViewById(R.id.imageIcon)).setImageResource(R.drawable.done);
        final AlertDialog alertDialog = builder.create();
        view.findViewById(R.id.buttonAction).setOnClickListener((view1 -> {
            alertDialog.dismiss();
            if (buttonClickListener != null) {
                buttonClickListener.onClick(view1);
            }
        }));
        if (alertDialog.getWindow() != null) {
            alertDialog.setCanceledOnTouchOutside(false);
            alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        // The dialog was just created, so this check never fails and it is never already showing.
        if (alertDialog != null) {
            if (!alertDialog.isShowing())
                alertDialog.show();
        }

    }



    public static void showWarningDialog(Context mContext, String message, View.OnClickListener buttonClickListener) {
        showWarningDialog(mContext, message, buttonClickListener, false);
    }

    public static void showWarningDialog(Context mContext,
                                         String message,
                                         View.OnClickListener buttonClickListener,
                                         boolean isNegativeButtonVisible) {
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext, R.style.AlertDialogTheme);
        View view = LayoutInflater.from(mContext).inflate(R.layout.layout_warning_dailog, null);
        Button buttonNo = view.findViewById(R.id.buttonNo);
        builder.setView(view);
        ((TextView) view.findViewById(R.id.textTitle)).setText(mContext.getString(R.string.app_name));
        ((TextView) view.findViewById(R.id.textMessage)).setText(message);
        ((ImageView) view.findViewById(R.id.imageIcon)).setImageResource(R.drawable.warning);
        if (isNegativeButtonVisible) {
            ((Button) view.findViewById(R.id.buttonYes)).setText(mContext.getString(R.string.yes));
            ((Button) view.findViewById(R.id.buttonYes)).setBackground(AppCompatResources.getDrawable(mContext, R.drawable.button_warning_background));
            buttonNo.setText(mContext.getString(R.string.no));
            buttonNo.setVisibility(View.VISIBLE);
        } else {
            ((Button) view.findViewById(R.id.buttonYes)).setText(mContext.getString(R.string.okay));
        }

        final AlertDialog alertDialog = builder.create();
        view.findViewById(R.id.buttonYes).setOnClickListener((view1 -> {
            alertDialog.dismiss();
            if (buttonClickListener != null) {
                buttonClickListener.onClick(view1);
            }

        }));
        // The No button only closes the dialog and never calls the caller's listener. It is shown
        // only when isNegativeButtonVisible is true.
        buttonNo.setOnClickListener((view1) -> {
            alertDialog.dismiss();
        });
        if (alertDialog.getWindow() != null) {
            // Only a Yes or No tap closes the dialog. A touch outside it does not.
            alertDialog.setCanceledOnTouchOutside(false);
            alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        alertDialog.show();
    }



    public static List<OrderListStatus> getOrderListStatus() {

        List<OrderListStatus> orderListStatuses = new ArrayList<>();

        orderListStatuses.add(new OrderListStatus(0, "Pending"));
        orderListStatuses.add(new OrderListStatus(1, "Approved"));
        orderListStatuses.add(new OrderListStatus(2, "Partial Dispatch"));
        // In this list the code 5 stands for "Dispatch" and 2 for "Partial Dispatch", as in
        // getDispatchListStatus. Entries are kept in display order, not in numeric order.
        orderListStatuses.add(new OrderListStatus(5, "Dispatch"));
        orderListStatuses.add(new OrderListStatus(3, "Cancelled"));
        return orderListStatuses;
    }

    public static List<OrderListStatus> getDispatchListStatus() {

        List<OrderListStatus> orderListStatuses = new ArrayList<>();

        orderListStatuses.add(new OrderListStatus(0, "Pending"));
        orderListStatuses.add(new OrderListStatus(1, "Approved"));
        // The codes are those the dispatch rows show: 5 "Dispatch", 2 "Partial Dispatch".
        orderListStatuses.add(new OrderListStatus(5, "Dispatch"));
        orderListStatuses.add(new OrderListStatus(2, "Partial Dispatch"));
        orderListStatuses.add(new OrderListStatus(3, "Cancelled"));
        return orderListStatuses;
    }


    public static String strPauseTime = "null", strPausestatusIs = "No";

    /**
     * Only acts after getOnPouseBackground has set strPausestatusIs to "Yes". It compares the
     * time-of-day part of two timestamps, so a pause and resume on either side of midnight make
     * the current time not "after" the pause time, and nothing happens. The flag is never reset
     * here, so each later resume is measured against the same pause time until the next pause
     * overwrites it.
     */
    public static void getOnResumeBackground(Context context) {

        if (strPausestatusIs.equals("Yes")) {
            DateFormat dff = new SimpleDateFormat("dd MM yyyy, HH:mm a");
            SimpleDateFormat df = new SimpleDateFormat("dd MM yyyy, HH:mm a");
            String strCurrentTime = dff.format(Calendar.getInstance().getTime());
            // Keeps the text after the comma, e.g. "12 03 2024, 14:05 PM" gives " 14:05 PM". The
            // leading space is part of the string that gets parsed next.
            strCurrentTime = strCurrentTime.split(",")[1];
            // The pattern uses HH (0-23) together with the a marker, so the hour is read as a
            // 24-hour value. Both times are parsed the same way, so the difference in minutes
            // still holds for times on the same day.
            SimpleDateFormat format = new SimpleDateFormat("HH:mm a");
            try {
                java.util.Date dateCurrentTime = format.parse(strCurrentTime);
                java.util.Date datePauseTime = format.parse(strPauseTime);
                if (dateCurrentTime.after(datePauseTime)) {
                    long difference = dateCurrentTime.getTime() - datePauseTime.getTime();
                    // total minutes spent in the background
                    int min = (int) (difference / (1000 * 60));
                    // The value must be strictly greater than the threshold, so being away exactly
                    // ActHome.refMinutes minutes does not restart the home screen.
                    if (min > ActHome.refMinutes) {
                        context.startActivity(new Intent(context, ActHome.class));
                    }

                }

            } catch (ParseException e) {
                e.printStackTrace();
            }

        }
    }


    /**
     * Stores only the time-of-day part of the current moment, in the same "HH:mm a" shape that
     * getOnResumeBackground parses. It must be called before a resume check means anything.
     */
    public static void getOnPouseBackground() {

        DateFormat dff = new SimpleDateFormat("dd MM yyyy, HH:mm a");
        strPausestatusIs = "Yes";
        strPauseTime = dff.format(Calendar.getInstance().getTime());
        strPauseTime = strPauseTime.split(",")[1];
    }


}
