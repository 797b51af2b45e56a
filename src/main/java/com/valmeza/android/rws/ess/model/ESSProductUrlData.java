package com.valmeza.android.rws.ess.model;

import java.io.Serializable;

/**
 * One entry of the data list in ESSProductUrlListData.
 */
public class ESSProductUrlData implements Serializable {
}
