package com.braberen;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * Adapter that shows one CarPriceItem per row; it reads the list it was given, so changes to that
 * list show after notifyDataSetChanged.
 */
final class CarListAdapter extends BaseAdapter {

    /**
     * Context.
     */
    private Context context;

    /**
     * List of items.
     */
    private ArrayList<CarPriceItem> items = new ArrayList<CarPriceItem>();

    /**
     * Constructor.
     *
     * @param context
     *   activity context
     * @param items
     *   list of items
     *
     */
    public CarListAdapter(Context context, ArrayList<CarPriceItem> items) {
        this.context = context;
        // The caller's list is kept, not copied, so clearing or refilling it outside this class
        // changes what getCount and getView see.
        this.items = items;
    }
    
 
    
    /**
     * {@inheritDoc}
     */
    @Override
    public final int getCount() {
        return items.size();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public final Object getItem(int i) {
        return items.get(i);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public final long getItemId(int i) {
        // Ids are just positions, so they are not stable when the list is replaced.
        return i;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public final View getView(int i, View view, ViewGroup group) {
        // A recycled row already holds the five text views, so only a new row needs inflating;
        // every field is set again below to overwrite the old row's text.
        if (view == null) {
            LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

            // With a null parent the layout params of the row root are dropped.
            view = inflater.inflate(R.layout.car_list_item, null);
        }

        /**
         * Lookup text view.
         */
        TextView textViewCar = (TextView) view.findViewById(R.id.CarModel);
        /**
         * Lookup text view.
         */
        TextView textViewMarketPrice = (TextView)
          view.findViewById(R.id.MarketPriceData);
        /**
         * Lookup text view.
         */
        TextView textViewResellerPrice = (TextView)
          view.findViewById(R.id.ResellerPricesData);
        
        /**
         * Lookup text view.
         */
        TextView textViewDescription = (TextView)
          view.findViewById(R.id.DescriptionData);
        
        /**
         * Lookup text view.
         */
        TextView textViewLast = (TextView)
          view.findViewById(R.id.LastUpdateData);
        
        //set car item
        textViewCar.setText(items.get(i).getCarModel());
        // set the Market Price for an item in the list
        textViewMarketPrice.setText(items.get(i).getMarketPrice());
        // set the Reseller Price for an item in the list
        textViewResellerPrice.setText(items.get(i).getResellerPrice());
        // set the description for an item in the list
        textViewDescription.setText(items.get(i).getDescription());
        // set the last update for an item in the list
        textViewLast.setText(items.get(i).getLastUpdate());
         
        return view;
    }

}
