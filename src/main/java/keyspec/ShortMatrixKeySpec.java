/*
 * KeySpec that holds two short matrices with their short vectors, an int array and an array of
 * rainbow Layer objects. All are stored by reference, without validation. Note the constructor's
 * parameter order: invA1, b1, invA2, b2, vi, layers. This differs from the field declaration
 * order.
 */
package keyspec;

import java.security.spec.KeySpec;

import org.bouncycastle.pqc.legacy.crypto.rainbow.Layer;

public class ShortMatrixKeySpec
  implements KeySpec
{
  public short[][] invA1;
  public short[] b1;
  public Layer[] layers;
  public short[][] invA2;
  public short[] b2;
  public int[] vi;

  public ShortMatrixKeySpec(short[][] invA1, short[] b1, short[][] invA2, short[] b2, int[] vi, Layer[] layers)
  {
    this.invA1 = invA1;
    this.b1 = b1;
    this.invA2 = invA2;
    this.b2 = b2;
    this.vi = vi;
    this.layers = layers;
  }

  public short[] getB1()
  {
    return this.b1;
  }

  public short[] getB2()
  {
    return this.b2;
  }

  public short[][] getInvA1()
  {
    return this.invA1;
  }

  public short[][] getInvA2()
  {
    return this.invA2;
  }

  public Layer[] getLayers()
  {
    return this.layers;
  }

  public int[] getVi()
  {
    return this.vi;
  }
}
