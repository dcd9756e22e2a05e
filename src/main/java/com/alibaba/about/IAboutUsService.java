/*
 * Marker service interface that declares nothing beyond IEPPBBaseService.
 */
package com.alibaba.about;

import com.alibaba.gov.android.api.pbk.IEPPBBaseService;

public interface IAboutUsService extends IEPPBBaseService {

}
