package com.braberen;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

  /**
   * Fragment that only shows a banner ad; onCreateView inflates the layout and starts one ad
   * request for it.
   */
  public final class AdFragment extends Fragment {

  /**
     * Constructor.
     */
    public AdFragment() {

    }
    
  /**
     * activity creation callbacks.
     *
     * @param savedInstanceState
     *    state

     */
    @Override
    public final void onActivityCreated(Bundle savedInstanceState) {
      super.onActivityCreated(savedInstanceState);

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
     * @return Returns the inflated view
     *
     */
    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
          // Passing false leaves attaching to the fragment system, which adds the returned view to
          // the container itself.
          View v = inflater.inflate(R.layout.ads_fragment, container, false);
            
		// Lookup the AdView in the inflated layout
		AdView adView = (AdView) v.findViewById(R.id.adView);
		// Request for Ads
		AdRequest adRequest = new AdRequest.Builder().addTestDevice(AdRequest.DEVICE_ID_EMULATOR)
		.addTestDevice("deviceId")
		.build();
		
		// Load ads into Banner Ads
		adView.loadAd(adRequest);
      
		// The view is returned right after the request starts, so the banner may stay empty until
		// the ad arrives.
		return v;
	  }
  }
