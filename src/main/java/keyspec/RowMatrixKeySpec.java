/*
 * KeySpec that stores a size and three coefficient arrays just as they are passed in. It does not
 * validate or copy them. Getters return the same array references, so any change through a
 * constructor argument or a getter result is seen by every holder.
 */
package keyspec;

import java.security.spec.KeySpec;

public class RowMatrixKeySpec
  implements KeySpec
{
  public short[][] coeffQuadratic;
  public short[][] coeffSingular;
  public short[] coeffScalar;
  public int size;

  public RowMatrixKeySpec(int size, short[][] coeffQuadratic, short[][] coeffSingular, short[] coeffScalar)
  {
    this.size = size;
    this.coeffQuadratic = coeffQuadratic;
    this.coeffSingular = coeffSingular;
    this.coeffScalar = coeffScalar;
  }

  public short[][] getCoeffQuadratic()
  {
    return this.coeffQuadratic;
  }

  public short[] getCoeffScalar()
  {
    return this.coeffScalar;
  }

  public short[][] getCoeffSingular()
  {
    return this.coeffSingular;
  }

  public int getSize()
  {
    return this.size;
  }
}
