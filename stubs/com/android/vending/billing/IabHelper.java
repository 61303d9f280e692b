package com.android.vending.billing;

import android.content.Intent;

/**
 * Stand-in for the in-app billing helper, a billing service that is not rebuilt here: nothing is
 * bought through it, so it claims no activity result.
 */
public class IabHelper {
	public IabHelper(String base64PublicKey) {
	}

	public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
		return false;
	}

	public void dispose() {
	}
}
