package com.valmeza.android.rws.ess.model;

/**
 * The Class ESSResponseData.
 */
public abstract class ESSResponseData
{
    /**
     * Common base type, so the different response models can be passed around as one type.
     */
    public ESSResponseData()
    {
    }
}
