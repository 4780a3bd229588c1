/*
 * Builds one curve's parameters lazily through the subclass's createParameters and caches the
 * result. Because getParameters is synchronized, concurrent first calls create them only once.
 */
package ecparams;

/**
 * Makes the parameters of one named curve, once, when they are first asked for.
 */
public abstract class CurveParametersHolder
{
    private CurveParameters parameters;

    protected abstract CurveParameters createParameters();

    public synchronized CurveParameters getParameters()
    {
        // A null result from createParameters is not cached, so the next call runs it again.
        if (parameters == null)
        {
            parameters = createParameters();
        }
        return parameters;
    }
}
