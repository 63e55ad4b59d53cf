/*
 * Delegates brand-dictionary work to an injected BrandDictionaryInterface: it saves a
 * BrandDictionaryDto and looks up the dictionaries linked to a brand id, either as id strings or
 * as full DictionaryDto objects. Each method passes its argument and result through untouched, so
 * errors come back from the remote side as RemoteException.
 */
package com.zf.qqcy.dataService.sys.ms.remote.client;

import com.pelnenia.identity.remote.dto.DictionaryDto;
import com.zf.qqcy.dataService.common.dto.WSResult;
import com.zf.qqcy.dataService.sys.ms.remote.dto.brand.BrandDictionaryDto;
import com.zf.qqcy.dataService.sys.ms.remote.server.interfaces.BrandDictionaryInterface;

import java.rmi.RemoteException;
import java.util.List;

import org.oasisopen.sca.annotation.Reference;

public class BrandDictionaryClient {
	private BrandDictionaryInterface brandDictionaryInterface;
	
	@Reference
	public void setBrandDictionaryInterface(BrandDictionaryInterface brandDictionaryInterface) {
		this.brandDictionaryInterface = brandDictionaryInterface;
	}
	
	public WSResult<BrandDictionaryDto> save(BrandDictionaryDto value) throws RemoteException {
		return brandDictionaryInterface.save(value);
	}
	
	/**
	 * Returns only the ids; use findDictionarys when the dictionary contents are needed.
	 */
	public List<String> findDictionaryIds(String brandId) throws RemoteException {
		return brandDictionaryInterface.findDictionaryIds(brandId);
	}
	
	public List<DictionaryDto> findDictionarys(String brandId) throws RemoteException {
		return brandDictionaryInterface.findDictionarys(brandId);
	}
}
