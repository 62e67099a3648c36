/*
 * Callback interface that receives a ProfileResponse through onProfile.
 */
package com.belmerix.net2;

public interface ProfileListener {
	
	public void onProfile(ProfileResponse info);

}
