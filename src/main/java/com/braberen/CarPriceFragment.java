/*
 * Shows one car brand's price list. onCreateView inflates the layout, stores its views in static
 * fields, seeds the list with one placeholder row and opens a progress dialog. updateCarPrices is
 * then called statically, without an instance, when the price data is ready: it sets the brand
 * name and picture from the position, rebuilds the rows from a flat list of table cells and closes
 * the dialog. The adapter shares the priceItems list object, so refilling that list and notifying
 * the adapter redraws the rows in place. onCreateView must run before updateCarPrices, and each
 * new onCreateView replaces the static views, the adapter and priceItems.
 */
package com.braberen;

import android.app.Fragment;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Nearly all state is static, so updateCarPrices can be called without an instance but works only
 * while a view made by onCreateView is live; onDestroyView lets go of the views.
 */
public final class CarPriceFragment extends Fragment {

    /**
     * List View.
     */
    private static ListView carPriceList;

    /**
     * Adapter.
     */
    private static CarListAdapter adapter;

    /**
     * List of items.
     */
    private static ArrayList<CarPriceItem> priceItems;

    /**
     * Top car image.
     */
    private static ImageView carImage;
    
    
    
    
    private static Button backButton;
     
    /**
     * Top car name.
     */
    private static TextView carModelText;

    /**
     * Progress dialog.
     */
    private static ProgressDialog progressDialog;

    /**
     * Root layout.
     */
    private LinearLayout rootLayout;

    /**
     * Available model names.
     */
    private static String[] modelNames;

    /**
     * Constructor.
     */
    public CarPriceFragment() {

    }


    /**
     * activity view creation callback.
     *
     * @param inflater
     *    layout inflater
     * @param container
     *   view group
     * @param savedInstanceState
     *    bundle with saved state
     * @return Returns the root layout
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // updateCarPrices indexes this array by position, so the order of the resource array must
        // match the positions the caller passes and the picture branches below.
        modelNames = getResources().getStringArray(R.array.car_arrey);
        priceItems = new ArrayList<CarPriceItem>();
        
        // Placeholder row so the list is not empty while the dialog is showing; the first
        // updateCarPrices call clears it.
        priceItems.add(new CarPriceItem(getString(R.string.update), getString(R.string.No_Data), getString(R.string.No_Data), getString(R.string.No_Data), getString(R.string.No_Data)));
        
        // attachToRoot is false because the fragment framework adds the returned view to the
        // container itself.
        rootLayout = (LinearLayout) inflater.inflate(R.layout.car_price_list_menu, container,false);
        carPriceList = (ListView) rootLayout.findViewById(R.id.car_price_menu);
        carModelText = (TextView) rootLayout.findViewById(R.id.carmodel);
        carImage = (ImageView) rootLayout.findViewById(R.id.carPic);
             
        backButton = (Button) rootLayout.findViewById(R.id.buttonBack);  
        
        
        	// The listener casts the host activity to MainActivity, so this fragment only works
        	// inside that activity.
        	backButton.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    ((MainActivity)getActivity()).showBackToCarFragment(true);
                }
            });
        
        
        
            
       
        // The adapter keeps a reference to priceItems itself, not a copy, which is why
        // updateCarPrices changes that list in place instead of assigning a new one.
        adapter = new CarListAdapter(getActivity()
                .getApplicationContext(), priceItems);
        carPriceList.setAdapter(adapter);
       
        // A dialog needs the activity context, not the application context used by the adapter,
        // because it opens its own window.
        progressDialog = new ProgressDialog(getActivity());
        progressDialog.setMessage(getString(R.string.update));
        progressDialog.setTitle(getString(R.string.connecting));
        progressDialog.setCancelable(true);
        progressDialog.setInverseBackgroundForced(false);
        // The dialog stays open until updateCarPrices or onDestroyView dismisses it, or the user
        // cancels it.
        progressDialog.show();

        return rootLayout;

    }

    /**
     * Dismisses this view's dialog and lets go of its views, so that no static field keeps the
     * activity alive once the view is gone.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        progressDialog.dismiss();
        progressDialog = null;
        carPriceList = null;
        carImage = null;
        backButton = null;
        carModelText = null;
    }



    /**
     * Shows the selected brand and fills the list with its prices,
     * taking six table cells per car.
     *
     * @param carPrices
     *    all car prices
     * @param position
     *    position
     */
    public static void updateCarPrices(ArrayList<HashMap<String, String>> carPrices, int position) {
        // position must be a valid index into modelNames; a position past the end throws
        // ArrayIndexOutOfBoundsException before the picture or the rows change.
        carModelText.setText(modelNames[position]);
       
         // Positions 0 to 38 each pick one drawable. The branches are independent ifs, but at most
         // one can match, and any other position leaves the picture shown before.
         if (position == 0){ 
           carImage.setImageResource(R.drawable.iran_khodro);
         }
           
        if (position == 1){    
           carImage.setImageResource(R.drawable.peugeot);}
           
           if (position == 2){    
           carImage.setImageResource(R.drawable.saipa); }
           
           if (position == 3){ 
           carImage.setImageResource(R.drawable.pars_khodro); }
           
           if (position == 4){    
          carImage.setImageResource(R.drawable.mvm);}
           
           if (position == 5){   
           carImage.setImageResource(R.drawable.mazda);}
           
           
           if (position == 6){  
            carImage.setImageResource(R.drawable.renault);  }
           
           if (position == 7){    
           carImage.setImageResource(R.drawable.kia);  }
           
           if (position == 8){    
           carImage.setImageResource(R.drawable.hyundai);   }
           
           if (position == 9){   
           carImage.setImageResource(R.drawable.toyota); }
           
           if (position == 10){   
            carImage.setImageResource(R.drawable.subaru); }
            
            
           if (position == 11){  
           carImage.setImageResource(R.drawable.alfa_romeo); }
           
           if (position == 12){   
           carImage.setImageResource(R.drawable.audi); }
           
            if (position == 13){ 
           carImage.setImageResource(R.drawable.mg);  }
           
           if (position == 14){   
           carImage.setImageResource(R.drawable.bmw); }
          
             if (position == 15){  
           carImage.setImageResource(R.drawable.proton);  }
           
           
           if (position == 16){  
           carImage.setImageResource(R.drawable.porsche);  }
           
          if (position == 17){    
           carImage.setImageResource(R.drawable.geely);  }
            
         if (position == 18){   
           carImage.setImageResource(R.drawable.jac);  }
           
         if (position == 19){  
          carImage.setImageResource(R.drawable.hafei);  }
         
          if (position == 20){  
           carImage.setImageResource(R.drawable.diar_khodro);   }
         
         if (position == 21){  
         carImage.setImageResource(R.drawable.citroen);  }
         
        if (position == 22){   
         carImage.setImageResource(R.drawable.suzuki);  }
            
         if (position == 23){   
         carImage.setImageResource(R.drawable.ssangyong);  }
         
        if (position == 24){   
         carImage.setImageResource(R.drawable.lexus);  }
         
         if (position == 25){   
          carImage.setImageResource(R.drawable.capra);  }
           
          if (position == 26){   
          carImage.setImageResource(R.drawable.great_wall);  }
          
          if (position == 27){   
         carImage.setImageResource(R.drawable.lifan);  }
          
        if (position == 28){    
          carImage.setImageResource(R.drawable.faw); }
          
          
        if (position == 29){    
          carImage.setImageResource(R.drawable.folox);  }
        
        if (position == 30){    
         carImage.setImageResource(R.drawable.fiat);  }
         
        if (position == 31){    
          carImage.setImageResource(R.drawable.mitsubishi);   }
        if (position == 32){
            carImage.setImageResource(R.drawable.benz);   }
         
         if (position == 33){
            carImage.setImageResource(R.drawable.maserati);   }
            
         if (position == 34){
            carImage.setImageResource(R.drawable.mini);   }
         
         if (position == 35){
            carImage.setImageResource(R.drawable.moratab);   }
            
         if (position == 36){
            carImage.setImageResource(R.drawable.nissan);   }
            
        if (position == 37){
            carImage.setImageResource(R.drawable.volvo);   }
        
        if (position == 38){
            carImage.setImageResource(R.drawable.honda);   }
          

        // The rows are built in a separate list first, so priceItems is only changed after every
        // group of cells has been read.
        ArrayList<CarPriceItem> items = new ArrayList<CarPriceItem>();
        // Every six consecutive cells form one car. For example, with 12 cells, i takes the values
        // 0 and 6, giving two rows built from cells 0, 1, 2, 3, 5 and 6, 7, 8, 9, 11. The size
        // must be a multiple of six, otherwise get(i + k) reads past the end of the list and
        // throws.
        for (int i = 0; i < carPrices.size(); i += 6) {
                // Each cell map is read by the key "table". The fifth cell of each group, at i +
                // 4, is not read, so a row takes only five of its six cells.
                items.add(new CarPriceItem(((carPrices.get(i).get("table")).toString()),
                                       ((carPrices.get(i + 1).get("table")).toString()),
                                       ((carPrices.get(i + 2).get("table")).toString()),
                                       ((carPrices.get(i + 3).get("table")).toString()),                         
                                       ((carPrices.get(i + 5).get("table")).toString())));
        }
        // Clearing and refilling keeps the same list object that the adapter holds. This also
        // removes the placeholder row from onCreateView.
        priceItems.clear();
        priceItems.addAll(items);
        // dismiss rather than hide, so the dialog's window does not outlive the prices.
        progressDialog.dismiss();
        // The adapter only redraws after it is notified, so this call has to come after the list
        // is refilled. Like the setText and setImageResource calls above, it must run on the UI
        // thread.
        adapter.notifyDataSetChanged();
    }
}
