/*
 * Encrypts and decrypts byte arrays with Triple DES in ECB mode with PKCS5 padding. The key is the
 * first argument and the data is the second. Each call builds a new key and cipher, so no state is
 * shared between calls.
 */
package com.taltatia.download;

import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.spec.InvalidKeySpecException;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESedeKeySpec;

public final class TripleDes
{
  public static byte[] encrypt(byte[] paramArrayOfByte1, byte[] paramArrayOfByte2)
    throws InvalidKeyException, NoSuchAlgorithmException, InvalidKeySpecException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException
  {
    // DESedeKeySpec uses the first 24 key bytes and throws InvalidKeyException if fewer are given.
    DESedeKeySpec localDESedeKeySpec = new DESedeKeySpec(paramArrayOfByte1);
    SecretKey localKey = SecretKeyFactory.getInstance("desede").generateSecret(localDESedeKeySpec);
    Cipher localCipher = Cipher.getInstance("desede/ECB/PKCS5Padding");
    // Mode 1 is Cipher.ENCRYPT_MODE. The output is padded to a multiple of 8 bytes; for example,
    // 10 bytes in gives 16 bytes out.
    localCipher.init(1, localKey);
    return localCipher.doFinal(paramArrayOfByte2);
  }

  public static byte[] decrypt(byte[] paramArrayOfByte1, byte[] paramArrayOfByte2)
    throws InvalidKeyException, NoSuchAlgorithmException, InvalidKeySpecException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException
  {
    DESedeKeySpec localDESedeKeySpec = new DESedeKeySpec(paramArrayOfByte1);
    SecretKey localKey = SecretKeyFactory.getInstance("desede").generateSecret(localDESedeKeySpec);
    Cipher localCipher = Cipher.getInstance("desede/ECB/PKCS5Padding");
    // Mode 2 is Cipher.DECRYPT_MODE. The input must be a multiple of 8 bytes and end in valid
    // padding, otherwise IllegalBlockSizeException or BadPaddingException is thrown.
    localCipher.init(2, localKey);
    return localCipher.doFinal(paramArrayOfByte2);
  }
}
