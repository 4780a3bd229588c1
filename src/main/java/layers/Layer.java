package layers;

/**
 * One layer of a key's central map (the key specs in keyspec hold them as an array).
 */
public class Layer
{
}
