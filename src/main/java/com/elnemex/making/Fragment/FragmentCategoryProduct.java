package com.elnemex.making.Fragment;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.elnemex.ClassGlobal;
import com.elnemex.R;
import com.elnemex.databinding.ListItemProductSpecialityImagesBinding;
import com.elnemex.databinding.XmlCategoryCropBinding;
import com.elnemex.databinding.XmlNewProductDesignBinding;
import com.elnemex.databinding.XmlNewProductsBinding;
import com.elnemex.model.BaseRetroResponse;
import com.elnemex.model.ProductCategory;
import com.elnemex.model.ProductMaster;
import com.elnemex.model.ProductSpeciality;
import com.elnemex.utils.ClassConnectionDetector;
import com.elnemex.utils.MyRetrofit;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Product catalogue. Without arguments it lists the product categories (getProducts); a category
 * opens another instance with argument "categoryId" that lists that category's products
 * (getProductDetailRates). A product opens its page in a full-screen dialog: image, name and
 * description in English or Marathi, and its speciality images (getProductSpecialityImages).
 */
public class FragmentCategoryProduct extends Fragment {
    XmlCategoryCropBinding binding;
    ClassConnectionDetector cd;
    String categoryId;
    ArrayList<ProductCategory> categoryArrayList = new ArrayList<>();
    ArrayList<ProductMaster> productMasterArrayList = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = XmlCategoryCropBinding.inflate(inflater, container, false);
        cd = new ClassConnectionDetector(getActivity());
        categoryId = getArguments() == null ? null : getArguments().getString("categoryId");
        binding.rvCategory.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        binding.rvCategory.setAdapter(new CategoryProductAdapter());
        if (cd.isConnectingToInternet()) {
            if (categoryId == null) {
                getCategories();
            } else {
                getProducts();
            }
        }
        return binding.getRoot();
    }

    private void getCategories() {
        final ProgressDialog dialog = ClassGlobal.showProgressDialog(getActivity(), "Wait while loading..!!");
        MyRetrofit.getRetrofitAPI().getProductsForOrder(new HashMap<>()).enqueue(new Callback<BaseRetroResponse<ArrayList<ProductCategory>>>() {
            @Override
            public void onResponse(Call<BaseRetroResponse<ArrayList<ProductCategory>>> call, Response<BaseRetroResponse<ArrayList<ProductCategory>>> response) {
                dialog.dismiss();
                if (getActivity() == null)
                    return;
                if (response.body() != null && response.body().getStatus() && response.body().getResult() != null) {
                    categoryArrayList = response.body().getResult();
                    binding.rvCategory.getAdapter().notifyDataSetChanged();
                } else {
                    ClassGlobal.showErrorDialog(getActivity(), getString(R.string.msg_something_wrong_exclamation), null);
                }
            }

            @Override
            public void onFailure(Call<BaseRetroResponse<ArrayList<ProductCategory>>> call, Throwable t) {
                dialog.dismiss();
                if (getActivity() == null)
                    return;
                ClassGlobal.showResponseError(getActivity(), t, null);
            }
        });
    }

    /** The catalogue has no dealer, so dealerId and dealerStateId go empty. */
    private void getProducts() {
        final ProgressDialog dialog = ClassGlobal.showProgressDialog(getActivity(), "Wait while loading..!!");
        HashMap<String, String> map = new HashMap<>();
        map.put("categoryId", categoryId);
        map.put("dealerId", "");
        map.put("dealerStateId", "");
        MyRetrofit.getRetrofitAPI().getProductDetailRates(map).enqueue(new Callback<BaseRetroResponse<ArrayList<ProductMaster>>>() {
            @Override
            public void onResponse(Call<BaseRetroResponse<ArrayList<ProductMaster>>> call, Response<BaseRetroResponse<ArrayList<ProductMaster>>> response) {
                dialog.dismiss();
                if (getActivity() == null)
                    return;
                if (response.body() != null && response.body().getStatus() && response.body().getResult() != null) {
                    productMasterArrayList = response.body().getResult();
                    binding.rvCategory.getAdapter().notifyDataSetChanged();
                } else {
                    String message = response.body() == null || response.body().getMessage() == null ?
                            getString(R.string.msg_something_wrong_exclamation) : response.body().getMessage();
                    ClassGlobal.showWarningDialog(getActivity(), message, null);
                }
            }

            @Override
            public void onFailure(Call<BaseRetroResponse<ArrayList<ProductMaster>>> call, Throwable t) {
                dialog.dismiss();
                if (getActivity() == null)
                    return;
                ClassGlobal.showResponseError(getActivity(), t, null);
            }
        });
    }

    /** Loads an image path relative to ClassGlobal.IMAGE_URL; the spinner hides when loading ends. */
    private static void loadImage(String path, ImageView imageView, ProgressBar progressView) {
        progressView.setVisibility(View.VISIBLE);
        Picasso.get().load(ClassGlobal.IMAGE_URL + path).error(R.mipmap.noimage).into(imageView, new com.squareup.picasso.Callback() {
            @Override
            public void onSuccess() {
                progressView.setVisibility(View.GONE);
            }

            @Override
            public void onError(Exception e) {
                progressView.setVisibility(View.GONE);
            }
        });
    }

    private void openCategory(ProductCategory category) {
        Bundle bundle = new Bundle();
        bundle.putString("categoryId", category.getFld_category_id());
        FragmentCategoryProduct fragment = new FragmentCategoryProduct();
        fragment.setArguments(bundle);
        FragmentTransaction transaction = getFragmentManager().beginTransaction();
        transaction.replace(R.id.content_frame, fragment);
        transaction.addToBackStack(null);
        transaction.commit();
    }

    private void showProductDetails(ProductMaster product) {
        Dialog dialog = new Dialog(getActivity(), android.R.style.Theme_Material_Light_NoActionBar);
        XmlNewProductsBinding productBinding = XmlNewProductsBinding.inflate(getLayoutInflater());
        dialog.setContentView(productBinding.getRoot());
        Picasso.get().load(ClassGlobal.IMAGE_URL + "products/" + product.getFld_product_path()).error(R.mipmap.noimage).into(productBinding.ivProducts);
        productBinding.tvEnglish.setOnClickListener(v -> showLanguage(productBinding, product, false));
        productBinding.tvMarathi.setOnClickListener(v -> showLanguage(productBinding, product, true));
        showLanguage(productBinding, product, false);
        productBinding.rvProductFeatures.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        if (cd.isConnectingToInternet()) {
            getProductSpecialityImages(String.valueOf(product.getFld_product_id()), productBinding.rvProductFeatures);
        }
        dialog.show();
    }

    private void showLanguage(XmlNewProductsBinding productBinding, ProductMaster product, boolean marathi) {
        productBinding.viewEnglish.setVisibility(marathi ? View.INVISIBLE : View.VISIBLE);
        productBinding.viewMarathi.setVisibility(marathi ? View.VISIBLE : View.INVISIBLE);
        productBinding.tvProductName.setText(marathi ? product.getFld_product_name_marathi() : product.getFld_product_name());
        String html = marathi ? section(null, product.getFld_product_content_marathi())
                : section(null, product.getFld_product_short_details())
                + section("Technical details", product.getFld_product_technical_details())
                + section("Contents", product.getFld_product_contents())
                + section("Dosage", product.getFld_product_dosage());
        productBinding.webProductDescription.loadDataWithBaseURL(null, "<html><body>" + html + "</body></html>", "text/html", "UTF-8", null);
    }

    /** One description paragraph under an optional heading; empty text gives nothing. */
    private static String section(String title, String text) {
        if (text == null || text.isEmpty()) {
            return "";
        }
        return (title == null ? "" : "<h4>" + title + "</h4>") + "<p>" + text + "</p>";
    }

    private void getProductSpecialityImages(String productId, RecyclerView rvProductFeatures) {
        HashMap<String, String> map = new HashMap<>();
        map.put("productId", productId);
        MyRetrofit.getRetrofitAPI().getProductSpecialityImages(map).enqueue(new Callback<BaseRetroResponse<ArrayList<ProductSpeciality>>>() {
            @Override
            public void onResponse(Call<BaseRetroResponse<ArrayList<ProductSpeciality>>> call, Response<BaseRetroResponse<ArrayList<ProductSpeciality>>> response) {
                if (response.body() != null && response.body().getStatus() && response.body().getResult() != null) {
                    rvProductFeatures.setAdapter(new SpecialityAdapter(response.body().getResult()));
                }
            }

            @Override
            public void onFailure(Call<BaseRetroResponse<ArrayList<ProductSpeciality>>> call, Throwable t) {
                if (getActivity() == null)
                    return;
                ClassGlobal.showResponseError(getActivity(), t, null);
            }
        });
    }

    /** Category rows while categoryId is null, product rows otherwise; both use xml_new_product_design. */
    class CategoryProductAdapter extends RecyclerView.Adapter<CategoryProductViewHolder> {
        @Override
        public CategoryProductViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new CategoryProductViewHolder(XmlNewProductDesignBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
        }

        @Override
        public void onBindViewHolder(CategoryProductViewHolder holder, int position) {
            if (categoryId == null) {
                ProductCategory category = categoryArrayList.get(position);
                holder.row.ivProduct.setVisibility(View.GONE);
                holder.row.progressView.setVisibility(View.GONE);
                holder.row.tvCategoryName.setText(category.getFld_category_name());
                holder.row.llCategory.setOnClickListener(v -> openCategory(category));
            } else {
                ProductMaster product = productMasterArrayList.get(position);
                holder.row.tvCategoryName.setText(product.getFld_product_name());
                loadImage("products/" + product.getFld_product_path(), holder.row.ivProduct, holder.row.progressView);
                holder.row.llCategory.setOnClickListener(v -> showProductDetails(product));
            }
        }

        @Override
        public int getItemCount() {
            return categoryId == null ? categoryArrayList.size() : productMasterArrayList.size();
        }
    }

    static class CategoryProductViewHolder extends RecyclerView.ViewHolder {
        XmlNewProductDesignBinding row;

        CategoryProductViewHolder(XmlNewProductDesignBinding row) {
            super(row.getRoot());
            this.row = row;
        }
    }

    class SpecialityAdapter extends RecyclerView.Adapter<SpecialityViewHolder> {
        ArrayList<ProductSpeciality> specialityArrayList;

        SpecialityAdapter(ArrayList<ProductSpeciality> specialityArrayList) {
            this.specialityArrayList = specialityArrayList;
        }

        @Override
        public SpecialityViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new SpecialityViewHolder(ListItemProductSpecialityImagesBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
        }

        @Override
        public void onBindViewHolder(SpecialityViewHolder holder, int position) {
            loadImage("products/" + specialityArrayList.get(position).getFld_image(), holder.row.ivProfile, holder.row.progressView);
        }

        @Override
        public int getItemCount() {
            return specialityArrayList.size();
        }
    }

    static class SpecialityViewHolder extends RecyclerView.ViewHolder {
        ListItemProductSpecialityImagesBinding row;

        SpecialityViewHolder(ListItemProductSpecialityImagesBinding row) {
            super(row.getRoot());
            this.row = row;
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
