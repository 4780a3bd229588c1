/*
 * Algorithm parameter spec that carries one mutable label string. It also holds two static labels,
 * taken from StringPool slots 5 and 6 during class initialization.
 */
package keyspec;

import java.security.spec.AlgorithmParameterSpec;

import text.StringPool;

public class LabelParameterSpec
  implements AlgorithmParameterSpec
{
  public static final String primaryLabel;
  public static final String secondaryLabel;
  public String label;
  
  static
  {
    primaryLabel = StringPool.get(5);
    secondaryLabel = StringPool.get(6);
  }
  
  public LabelParameterSpec(String label)
  {
    this.label = label;
  }
}
