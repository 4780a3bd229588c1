package keyspec;

import java.security.spec.KeySpec;

public class RowMatrixKeySpec
  implements KeySpec
{
  public short[][] genQ1;
  public short[][] genQ2;
  public short[] genQ3;
  public int size;

  public RowMatrixKeySpec(int size, short[][] genQ1, short[][] genQ2, short[] genQ3)
  {
    this.size = size;
    this.genQ1 = genQ1;
    this.genQ2 = genQ2;
    this.genQ3 = genQ3;
  }

  public short[][] getMatrixc1()
  {
    return this.genQ1;
  }

  public short[] getMatrixc2()
  {
    return this.genQ3;
  }

  public short[][] getMatrixc3()
  {
    return this.genQ2;
  }

  public int getSize()
  {
    return this.size;
  }
}
