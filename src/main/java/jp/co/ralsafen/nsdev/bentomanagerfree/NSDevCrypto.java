/*
 * Encrypts strings with AES/GCM under a freshly generated 64-character random string and prepends
 * that string to the Base64 ciphertext. Decryption splits the prefix off again. The first 32
 * characters of the prefix supply the IV (bytes 0–15) and the AES key (bytes 16–31). When
 * PgInfo.iVersionChangeNo equals No_Unknown, decryption instead Base64-decodes the whole input and
 * decrypts it with a caller-supplied key using the plain "AES" transformation. Every failure is
 * reported as an empty result rather than an exception.
 */
package jp.co.ralsafen.nsdev.bentomanagerfree;

import android.util.Base64;

import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class NSDevCrypto {
	/**
	 * Length of the random prefix and the point where NSDevDecrypt splits the input; it must be at
	 * least 32 for key derivation.
	 */
	protected final static int _iCrypt_iKeyLength = 64;

	//暗号化
	public static String NSDevEncrypt( String str ) {
		String encryptStr = "";

		//ランダム文字列を作成
		final String strRandom = _Crypt_getRandomStrings( _iCrypt_iKeyLength );

		//暗号化
		encryptStr = NSDevEncryptAES_GCM_NoPadding( str, strRandom );

		// If encryption fails, the result is only the 64-character prefix followed by nothing.
		return strRandom + encryptStr;
	}

	//復号
	public static String NSDevDecrypt( byte[] tempKey, String str ) {
		String decryptStr = "";
		try {
			if( PgCommon.PgInfo.iVersionChangeNo == PgCommonConstants.VersionChangeNo.No_Unknown ) {
				// tempKey is used only in this branch.
				byte[] bytes = Base64.decode( str.getBytes(), Base64.NO_WRAP );

				try {
					byte[] result = decrypt( tempKey, bytes );
					decryptStr = new String( result );
				} catch( Exception e ) {
					e.printStackTrace();
				}
			}
			else {
				//KEYを戻す
				String keyStr = str.substring( 0, _iCrypt_iKeyLength );
				//keyを除いた文字列を復号
				decryptStr = NSDevDecryptAES_GCM_NoPadding( str.substring( _iCrypt_iKeyLength ), keyStr );
			}
		} catch( Exception e ) {
			e.printStackTrace();
		}

		return decryptStr;
	}

	//AES 復号
	private static byte[] decrypt( byte[] key, byte[] str ) throws Exception {
		SecretKeySpec sksSpec = new SecretKeySpec( key, "AES" );
		// "AES" with no mode uses the provider's default mode and padding.
		Cipher cipher = Cipher.getInstance( "AES" );
		cipher.init( Cipher.DECRYPT_MODE, sksSpec );
		byte[] decrypted = cipher.doFinal( str );

		return decrypted;
	}

	//AES GCM Encrypt
	private static String NSDevEncryptAES_GCM_NoPadding( String toEncrypt, String skey )
	{
		String encodeStr = "";

		//暗号鍵処理
		//------------------------------------------------
		final int iKeyLength = skey.length();
		if( iKeyLength < 32 )
			return "";

		//暗号鍵文字列の最初から32文字を暗号鍵の元にする
		String key = skey.substring( 0, 32 );
		//------------------------------------------------

		byte[] outputBytes = null;
		try {
			byte[] toEncryptBytes = toEncrypt.getBytes();
			// The generated prefix uses only ASCII characters, so 32 characters give 32 bytes.
			byte[] keyBytes = key.getBytes();
			
			//IV生成
			byte[] iv = new byte[16];
			// Bytes 0–15 become the IV, and bytes 16–31 below become a 16-byte AES-128 key.
			System.arraycopy( keyBytes, 0, iv, 0, 16 );
			//Key生成
			byte[] keydata = new byte[16];
			System.arraycopy( keyBytes, 16, keydata, 0, 16 );

			//暗号鍵をいれてKey作成
			SecretKeySpec sksSpec = new SecretKeySpec( keydata, "AES" );

			//暗号暗テキスト
			Cipher cipher = Cipher.getInstance( "AES/GCM/NoPadding" );
			cipher.init( Cipher.ENCRYPT_MODE, sksSpec, new IvParameterSpec( iv ) );
			// In GCM, doFinal appends the authentication tag to the ciphertext.
			outputBytes = cipher.doFinal( toEncryptBytes );

			//暗号化文字列をBase64化
			encodeStr = Base64.encodeToString( outputBytes, Base64.NO_WRAP );

		} catch( Exception e ) {
		}

		return encodeStr;
	}

	private static String NSDevDecryptAES_GCM_NoPadding( String toDecrypt, String skey )
	{
		String decodeStr = "";

		//暗号鍵処理
		//------------------------------------------------
		final int iKeyLength = skey.length();
		if( iKeyLength < 32 )
			return "";

		//暗号鍵文字列の最初から32文字を暗号鍵の元にする
		String key = skey.substring( 0, 32 );
		//------------------------------------------------

		try {
			// NO_WRAP matches the flag used when encoding.
			byte[] toDecryptBytes = Base64.decode( toDecrypt.getBytes(), Base64.NO_WRAP );
			byte[] keyBytes = key.getBytes();
			
			//IV生成
			byte[] iv = new byte[16];
			System.arraycopy( keyBytes, 0, iv, 0, 16 );
			//Key生成
			byte[] keydata = new byte[16];
			System.arraycopy( keyBytes, 16, keydata, 0, 16 );

			//暗号鍵をいれてKey作成
			SecretKeySpec sksSpec = new SecretKeySpec( keydata, "AES" );

			//暗号暗テキスト
			Cipher cipher = Cipher.getInstance( "AES/GCM/NoPadding" );
			cipher.init( Cipher .DECRYPT_MODE, sksSpec, new IvParameterSpec( iv ) );
			// GCM checks the tag here; a wrong key or altered text throws, and the catch returns
			// "".
			byte[] decrypted = cipher.doFinal( toDecryptBytes );

			decodeStr = new String( decrypted );

		} catch( Exception e ) {
		}

		return decodeStr;
	}

	/*
	 * _Crypt_getRandomStrings
	 * ランダム文字列を戻す
	 */
	private static String _Crypt_getRandomStrings(int length)
	{
		String strWork = "";
		final String strAllStr = "0123456789abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ_-~";
		final int iAllStrLength = strAllStr.length();
		
		for(int i=0;i < length;i++)
		{
			// The index is in [0, iAllStrLength-1], so substring always takes exactly one
			// character.
			int iRandomId = _Crypt_IntRandom(0, iAllStrLength - 1);
			strWork += strAllStr.substring(iRandomId, iRandomId + 1);
		}
		
		return strWork;
	}

	/*
	 * _Crypt_RandomStrings Int版
	 */
	private static int _Crypt_IntRandom(int RndMin, int RndMax)
	{
		// nextInt(n) returns 0..n-1, so the result covers min..max inclusive; for example, min 0
		// and max 3 call nextInt(4).
		return (new SecureRandom()).nextInt(RndMax - RndMin + 1) + RndMin;
	}

}
