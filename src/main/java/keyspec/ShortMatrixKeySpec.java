package keyspec;

import java.security.spec.KeySpec;

import layers.Layer;

public class ShortMatrixKeySpec
  implements KeySpec
{
  public short[][] coeffEncodedLoads;
  public short[] genF;
  public Layer[] norm;
  public short[][] pubA;
  public short[] pubB;
  public int[] rainbowVa;

  public ShortMatrixKeySpec(short[][] coeffEncodedLoads, short[] genF, short[][] pubA, short[] pubB, int[] rainbowVa, Layer[] norm)
  {
    this.coeffEncodedLoads = coeffEncodedLoads;
    this.genF = genF;
    this.pubA = pubA;
    this.pubB = pubB;
    this.rainbowVa = rainbowVa;
    this.norm = norm;
  }

  public short[] getGenTmB()
  {
    return this.genF;
  }

  public short[] getGenTmT()
  {
    return this.pubB;
  }

  public short[][] getHmisA()
  {
    return this.coeffEncodedLoads;
  }

  public short[][] getHmisB()
  {
    return this.pubA;
  }

  public Layer[] getMatrixgivenneedP()
  {
    return this.norm;
  }

  public int[] getRainbowVa()
  {
    return this.rainbowVa;
  }
}
