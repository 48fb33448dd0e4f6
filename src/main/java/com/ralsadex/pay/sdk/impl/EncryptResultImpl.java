/*
 * Callback that receives the four string results of an encryption: encrypted data, IV, and the
 * encrypted random key and IV.
 */
package com.ralsadex.pay.sdk.impl;

public interface EncryptResultImpl  {
	public void encryption_Result(String request_encrypted_data,
			String request_iv,String request_random_key_encrypted,String request_random_iv_encrypted);
}
