/*
 * Gives callers one local object for member, person, business, factory, news, activity, custom
 * menu and page, evaluation, tenant and related operations, all served by the injected
 * MemberInterface. Each public method passes its arguments, in the same order, to the
 * MemberInterface method of the same name and returns that method's result. It adds no checks,
 * conversion, caching, retry or error handling of its own. The only state is the service
 * reference, so setMemberInterface must run before any other call. Any RemoteException or runtime
 * exception from the service reaches the caller unchanged.
 */
package com.zf.qqcy.qqcym.remote.client.member;

import com.pelnenia.core.modules.entity.dto.PageResult;
import com.pelnenia.core.modules.entity.dto.SearchFilter;
import com.pelnenia.core.modules.entity.dto.wrap.ValueWrap;
import com.zf.qqcy.qqcym.remote.dto.WSResult;
import com.zf.qqcy.qqcym.remote.dto.evaluate.EmployeeEvaluateDto;
import com.zf.qqcy.qqcym.remote.dto.evaluate.EvaluateDetailDto;
import com.zf.qqcy.qqcym.remote.dto.evaluate.EvaluateScoreDto;
import com.zf.qqcy.qqcym.remote.dto.member.BusinessActivityDto;
import com.zf.qqcy.qqcym.remote.dto.member.BusinessCustomMenuDto;
import com.zf.qqcy.qqcym.remote.dto.member.BusinessCustomPageDto;
import com.zf.qqcy.qqcym.remote.dto.member.BusinessDto;
import com.zf.qqcy.qqcym.remote.dto.member.BusinessLxfsDto;
import com.zf.qqcy.qqcym.remote.dto.member.BusinessMddzDto;
import com.zf.qqcy.qqcym.remote.dto.member.BusinessNewsDto;
import com.zf.qqcy.qqcym.remote.dto.member.BusinessPersonDto;
import com.zf.qqcy.qqcym.remote.dto.member.BusinessPersonRelativesDto;
import com.zf.qqcy.qqcym.remote.dto.member.FactoryBusinessDto;
import com.zf.qqcy.qqcym.remote.dto.member.FactoryDto;
import com.zf.qqcy.qqcym.remote.dto.member.MemberDto;
import com.zf.qqcy.qqcym.remote.dto.member.MemberTenantDto;
import com.zf.qqcy.qqcym.remote.dto.member.MemberVehicleSycTypeDto;
import com.zf.qqcy.qqcym.remote.dto.member.MemberZyywDto;
import com.zf.qqcy.qqcym.remote.dto.member.PersonDto;
import com.zf.qqcy.qqcym.remote.dto.member.PersonSignDto;
import com.zf.qqcy.qqcym.remote.dto.sms.SmsResponseDto;
import com.zf.qqcy.qqcym.remote.dto.wrap.LongValue;
import com.zf.qqcy.qqcym.remote.server.member.interfaces.MemberInterface;

import java.rmi.RemoteException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.ws.rs.QueryParam;

import org.oasisopen.sca.annotation.Reference;

/**
 * No method is synchronized and the class keeps nothing between calls except the service
 * reference. How it behaves under concurrent use is therefore decided by the injected
 * MemberInterface.
 */
public class MemberClient {
    /**
     * Stays null until setMemberInterface runs. Every method dereferences it with no null check,
     * so a call made before injection fails with a NullPointerException.
     */
    private MemberInterface memberInterface;

    @Reference
    public void setMemberInterface(MemberInterface memberInterface) {
        this.memberInterface = memberInterface;
    }

    /**
     * Whatever the returned WSResult carries, such as a stored BusinessDto or a message, is filled
     * in by the service; the client neither inspects nor unwraps it.
     */
    public WSResult<BusinessDto> saveBusiness(BusinessDto dto) throws RemoteException {
        return memberInterface.saveBusiness(dto);
    }

    /**
     * Takes the same BusinessDto type as saveBusiness but reaches a separate service method, so
     * which fields of the DTO are stored depends on that method alone.
     */
    public WSResult<BusinessDto> saveJianJie(BusinessDto dto) throws RemoteException {
        return memberInterface.saveJianJie(dto);
    }
    
    /**
     * Takes the factory counterpart, FactoryDto, and gets a WSResult typed to FactoryDto back,
     * matching saveFactory further down.
     */
    public WSResult<FactoryDto> saveFactoryJianJie(FactoryDto dto) throws RemoteException {
        return memberInterface.saveFactoryJianJie(dto);
    }

	/**
	 * Another BusinessDto save that goes to its own service method; the client does not copy or
	 * trim the DTO before sending it.
	 */
	public WSResult<BusinessDto> saveMemberIndexImage(BusinessDto businessDto) throws RemoteException {
		return memberInterface.saveMemberIndexImage(businessDto);
	}
    
    public WSResult<PersonDto> savePerson(PersonDto person) throws RemoteException {
        return memberInterface.savePerson(person);
    }

    /**
     * The login name goes to the service exactly as given, with no trimming or case change, so any
     * matching rules are the service's.
     */
    public WSResult<MemberDto> findValidMember(String loginName) throws RemoteException {
        return memberInterface.findValidMember(loginName);
    }

    public WSResult<MemberDto> findMemberById(String id) throws RemoteException {
        return memberInterface.findMemberById(id);
    }

    public WSResult<MemberDto> findMemberByNo(String no) throws RemoteException {
        return memberInterface.findMemberByNo(no);
    }

    /**
     * Both parameters are String, so swapping sjhm and mt at a call site still compiles; they must
     * be supplied in this order because they are forwarded positionally.
     */
    public WSResult<MemberDto> findMemberBySjhmName(String sjhm,String mt) throws RemoteException {
        return memberInterface.findMemberBySjhmName(sjhm,mt);
    }

    public WSResult<PersonDto> findValidPersonByName(String loginName) throws RemoteException {
        return memberInterface.findValidPersonByName(loginName);
    }

    public WSResult<BusinessDto> findValidBusinessByName(String loginName) throws RemoteException {
        return memberInterface.findValidBusinessByName(loginName);
    }

    public WSResult<PersonDto> findPersonByMember(String memberId) throws RemoteException {
        return memberInterface.findPersonByMember(memberId);
    }

    /**
     * Looks up by member number rather than member id, unlike findPersonByMember above; both
     * return a WSResult typed to PersonDto.
     */
    public WSResult<PersonDto> findPersonByMemberNo(String no) throws RemoteException {
        return memberInterface.findPersonByMemberNo(no);
    }

    public WSResult<BusinessDto> findBusinessByMember(String memberId) throws RemoteException {
        return memberInterface.findBusinessByMember(memberId);
    }

    public WSResult<BusinessDto> findBusinessByMemberNo(String no) throws RemoteException {
        return memberInterface.findBusinessByMemberNo(no);
    }

    public WSResult<BusinessDto> findBusinessByBusinessId(String businessId) throws RemoteException {
        return memberInterface.findBusinessByBusinessId(businessId);
    }

    public WSResult<BusinessPersonDto> findBusinessPerson(String id) throws RemoteException {
        return memberInterface.findBusinessPerson(id);
    }    
    
    /**
     * businessId comes first and personId second; as with other two-String signatures here, the
     * compiler cannot catch a swapped pair.
     */
    public WSResult<BusinessPersonDto> findByBusinessIdAndPersonId(String businessId,String personId) throws RemoteException {
        return memberInterface.findByBusinessIdAndPersonId(businessId,personId);
    }     

    /**
     * isshow is a boxed Integer, so a null value passes through to the service; the client applies
     * no range check to it.
     */
    public WSResult<String> changeIsshow(String id, Integer isshow) throws RemoteException {
        return memberInterface.changeIsshow(id, isshow);
    }

    /**
     * Sends the whole BusinessPersonDto in one call and returns only a String-typed WSResult, so
     * callers needing the updated record must fetch it again, for example with findBusinessPerson.
     */
    public WSResult<String> auditFinish(BusinessPersonDto businessPersonDto) throws RemoteException {
        return memberInterface.auditFinish(businessPersonDto);
    }
   
    /**
     * Same DTO in and String-typed WSResult out as auditFinish, but it reaches a different service
     * method.
     */
    public WSResult<String> employeeConfiguration(BusinessPersonDto businessPersonDto) throws RemoteException {
        return memberInterface.employeeConfiguration(businessPersonDto);
    }   

    /**
     * The map instance itself is handed to the service; the client reads, adds and removes none of
     * its entries.
     */
    public WSResult<String> personApplyJoinMember(Map<String, String> BusinessAssperson) throws RemoteException {
        return memberInterface.personApplyJoinMember(BusinessAssperson);
    }

	public WSResult<String> yewuSetNewBusiness(String memberId,String vsts) throws RemoteException {
		return memberInterface.yewuSetNewBusiness(memberId,vsts);
	}
    
    /**
     * Returns a bare List with no WSResult envelope, so there is no status or message object; the
     * caller gets the list reference the service returned.
     */
    public List<MemberVehicleSycTypeDto> findByMemberId(String memberId) throws RemoteException {
        return memberInterface.findByMemberId(memberId);
    }
    
    /**
     * Same memberId lookup as findByMemberId, but the service returns only String ids rather than
     * full MemberVehicleSycTypeDto objects.
     */
    public List<String> findVehicleSycTypeIdByMemberId(String memberId) throws RemoteException {
        return memberInterface.findVehicleSycTypeIdByMemberId(memberId);
    }
    
    public WSResult<String> personCancel(String id) throws RemoteException {
        return memberInterface.personCancel(id);
    }
    
    public WSResult<String> memberGoBackPerson(String id) throws RemoteException {
        return memberInterface.memberGoBackPerson(id);
    }
    
    public WSResult<String> memberApprovePersonJoin(String id) throws RemoteException {
        return memberInterface.memberApprovePersonJoin(id);
    }    
    
    public Set<String> findBusinessIdByPersonId(@QueryParam("personId") String personId) throws RemoteException {
        return memberInterface.findBusinessIdByPersonId(personId);
    } 
    
    /**
     * Like personApplyJoinMember it takes a String-to-String map passed as the same instance, but
     * it calls a different service method.
     */
    public WSResult<String> memberJoinPerson(Map<String, String> BusinessAssperson) throws RemoteException {
        return memberInterface.memberJoinPerson(BusinessAssperson);
    }
    
    /**
     * propertyName, propertyValue and id go across in that order. The count is wrapped in
     * ValueWrap of Long, unlike findCountByPhoneNumber, which uses LongValue.
     */
    public ValueWrap<Long> findCountByPropertyNameNotEqId(String propertyName, String propertyValue, String id) throws RemoteException {
    	return memberInterface.findCountByPropertyNameNotEqId(propertyName, propertyValue, id);
    }
    
    /**
     * Has the same signature as findCountByPropertyNameNotEqId and differs only in which service
     * method it calls.
     */
    public ValueWrap<Long> findCountByPropertyNameEqId(String propertyName, String propertyValue, String id) throws RemoteException {
    	return memberInterface.findCountByPropertyNameEqId(propertyName, propertyValue, id);
    }

    public WSResult<String> saveBusinessNews(BusinessNewsDto news) throws RemoteException {
        return memberInterface.saveBusinessNews(news);
    }

    /**
     * The whole id list travels in a single service call rather than one call per id.
     */
    public WSResult<String> deleteBusinessNews(List<String> idList) throws RemoteException {
        return memberInterface.deleteBusinessNews(idList);
    }

    public WSResult<BusinessNewsDto> findNewsById(String id) throws RemoteException {
        return memberInterface.findNewsById(id);
    }
    /**
     * The SearchFilter reaches the service untouched, so paging and criteria come only from what
     * the caller put in it; results arrive as a PageResult.
     */
    public PageResult<BusinessNewsDto> findNewsByFilter(SearchFilter search) throws RemoteException {
        return memberInterface.findNewsByFilter(search);
    }
    
	/**
	 * Returns a ValueWrap of String rather than a WSResult, so callers read the value from the
	 * wrapper directly.
	 */
	public ValueWrap<String> getMemberFullQy(String qy) throws RemoteException {
		return  memberInterface.getMemberFullQy(qy);
	}

    public PageResult<PersonDto> findPersonByFilter(SearchFilter search) throws RemoteException {
        return memberInterface.findPersonByFilter(search);
    } 

    /**
     * Paged BusinessDto query; like every filter method here, the client adds no default page size
     * or ordering.
     */
    public PageResult<BusinessDto> findBusinessByFilter(SearchFilter search) throws RemoteException {
        return memberInterface.findBusinessByFilter(search);
    } 
    
    public PageResult<BusinessPersonDto> findBusinessPersonByFilter(SearchFilter search) throws RemoteException {
        return memberInterface.findBusinessPersonByFilter(search);
    } 

	/**
	 * propertyName is sent as a free string; the client does not check it against any list of
	 * fields before the service receives it.
	 */
	public WSResult<String> updateMemberValue(String propertyName, String propertyValue, String id) throws RemoteException {
		return memberInterface.updateMemberValue(propertyName, propertyValue, id);
	}

	/**
	 * Person counterpart of updateMemberValue, taking the same three Strings in the same order.
	 */
	public WSResult<String> updatePersonValue(String propertyName, String propertyValue, String id) throws RemoteException {
		return memberInterface.updatePersonValue(propertyName, propertyValue, id);
	}

	/**
	 * saveLogo, saveVideo and savePhoto all take a MemberDto and return a String-typed WSResult;
	 * each calls its own service method.
	 */
	public WSResult<String> saveLogo(MemberDto memberDto) throws RemoteException {
		return memberInterface.saveLogo(memberDto);
	}

	public WSResult<String> saveVideo(MemberDto memberDto) throws RemoteException {
		return memberInterface.saveVideo(memberDto);
	}
	
	public WSResult<String> savePhoto(MemberDto memberDto) throws RemoteException {
		return memberInterface.savePhoto(memberDto);
	}

	public PageResult<MemberDto> findMemberByFilter(SearchFilter search) throws RemoteException {
		return memberInterface.findMemberByFilter(search);
	}

	/**
	 * Three positional Strings: id, then yxq, then fileId.
	 */
	public WSResult<String> applyJoinQyt(String id, String yxq, String fileId) throws RemoteException {
		return memberInterface.applyJoinQyt(id, yxq, fileId);
	}

	/**
	 * Answers with a ValueWrap of String, not a Boolean, so callers must compare the wrapped
	 * string themselves.
	 */
	public ValueWrap<String> isQyt(String memberId) throws RemoteException {
		return memberInterface.isQyt(memberId);
	}

	public WSResult<String> saveZyyw(String memberId, String ywbm) throws RemoteException {
		return memberInterface.saveZyyw(memberId, ywbm);
	}

	/**
	 * personMemberId comes before businessMemberId; both are String, so the order at the call site
	 * matters and is not checked.
	 */
	public WSResult<String> saveBusinessZyywToPerson(String personMemberId, String businessMemberId, String ywbm)
			throws RemoteException {
		return memberInterface.saveBusinessZyywToPerson(personMemberId, businessMemberId, ywbm);
	}
	
	/**
	 * findZyyw and findMemberAllZyyw share the (memberId, showType) signature and Set result and
	 * differ only in the service method called.
	 */
	public Set<String> findZyyw(String memberId,String showType) throws RemoteException {
		return memberInterface.findZyyw(memberId, showType);
	}
	
	public Set<String> findMemberAllZyyw(String memberId, String showType) throws RemoteException{
		return memberInterface.findMemberAllZyyw(memberId,showType);
	}

	public WSResult<String> findSpecZyyw(String memberId, String ywbm) throws RemoteException {
		return memberInterface.findSpecZyyw(memberId, ywbm);
	}

	/**
	 * Takes a SearchFilter but returns a plain List rather than a PageResult, so no total count
	 * comes back.
	 */
	public List<MemberZyywDto> findMemberZyyw(SearchFilter search) throws RemoteException {
		return memberInterface.findMemberZyyw(search);
	}

	/**
	 * fjids is a single String, so any list of ids must already be packed into it by the caller.
	 */
	public WSResult<String> applyQgzz(String memberId, String ywbm, String fjids) throws RemoteException {
		return memberInterface.applyQgzz(memberId, ywbm, fjids);
	}

	public WSResult<String> setZyywShow(String memberId, String yw) throws RemoteException {
		return memberInterface.setZyywShow(memberId, yw);
	}

	/**
	 * Paged MemberDto query that uses a separate service method from findMemberByFilter, although
	 * both accept a SearchFilter.
	 */
	public PageResult<MemberDto> findZyywMemberByFilter(SearchFilter search) throws RemoteException {
		return memberInterface.findZyywMemberByFilter(search);
	}
	
	
	public WSResult<String> saveBusinessActivity(BusinessActivityDto business) throws RemoteException {
		return memberInterface.saveBusinessActivity(business);
	}

	/**
	 * As with the other delete methods here, the whole list goes over in one call.
	 */
	public WSResult<String> deleteBusinessActivity(List<String> idList) throws RemoteException {
		return memberInterface.deleteBusinessActivity(idList);
	}

	public WSResult<BusinessActivityDto> findActivityById(String id) throws RemoteException {
		return memberInterface.findActivityById(id);
	}

	public PageResult<BusinessActivityDto> findActivityByFilter(SearchFilter search) throws RemoteException {
		return memberInterface.findActivityByFilter(search);
	}

	/**
	 * Returns an SmsResponseDto directly instead of a WSResult, so it has a different result shape
	 * from the other send method, sendActiveMail.
	 */
	public SmsResponseDto sendValidateSms(String itemValue) throws RemoteException {
		return memberInterface.sendValidateSms(itemValue);
	}

	public WSResult<String> saveBusinessMddz(BusinessMddzDto bmDto) throws RemoteException {
		return memberInterface.saveBusinessMddz(bmDto);
	}

	public WSResult<BusinessMddzDto> findBusinessMddzById(String id) throws RemoteException {
		return memberInterface.findBusinessMddzById(id);
	}

	public PageResult<BusinessMddzDto> findBusinessMddzByFilter(SearchFilter search) throws RemoteException {
		return memberInterface.findBusinessMddzByFilter(search);
	}

	/**
	 * The return type is the concrete HashMap of String to String, so callers get that exact map
	 * type rather than a Map interface.
	 */
	public HashMap<String, String> findBusinessMddzByBusinessId(String businessId) throws RemoteException {
		return memberInterface.findBusinessMddzByBusinessId(businessId);
	}

	public WSResult<String> deleteBusinessMddz(List<String> ids) throws RemoteException {
		return memberInterface.deleteBusinessMddz(ids);
	}

	/**
	 * Returns LongValue, a different wrapper type from the ValueWrap of Long used by the property
	 * count methods.
	 */
	public LongValue findCountByPhoneNumber(String phone,String mt) throws RemoteException {
		return memberInterface.findCountByPhoneNumber(phone, mt);
	}

	public LongValue findCountByEmail(String email, String mt) throws RemoteException {
		return memberInterface.findCountByEmail(email, mt);
	}


	public WSResult<String> activeMember(String memberId) throws RemoteException {
		return memberInterface.activeMember(memberId);
	}

	/**
	 * qq is the first argument and memberId the second; both are Strings, so the order is not
	 * checked.
	 */
	public WSResult<String> sendActiveMail(String qq, String memberId) throws RemoteException {
		return memberInterface.sendActiveMail(qq, memberId);
	}

	/**
	 * Returns a PersonSignDto directly with no WSResult envelope.
	 */
	public PersonSignDto getMemberSign(String memberId) throws RemoteException {
		return memberInterface.getMemberSign(memberId);
	}

	public WSResult<String> saveBusinessCustomMenu(BusinessCustomMenuDto amid) throws RemoteException {
		return memberInterface.saveBusinessCustomMenu(amid);
	}

	/**
	 * Paged form of the custom menu query; findCustomMenuListByFilter below takes the same filter
	 * and returns a plain List.
	 */
	public PageResult<BusinessCustomMenuDto> findCustomMenuByFilter(SearchFilter search) throws RemoteException {
		return memberInterface.findCustomMenuByFilter(search);
	}
	
	public List<BusinessCustomMenuDto> findCustomMenuListByFilter(SearchFilter search) throws RemoteException {
		return memberInterface.findCustomMenuListByFilter(search);
	}
	
	public WSResult<String> deleteBusinessCustomMenu(List<String> idList) throws RemoteException {
		return memberInterface.deleteBusinessCustomMenu(idList);
	}
	
	public WSResult<BusinessCustomMenuDto> findCustomMenuById(String id) throws RemoteException {
		return memberInterface.findCustomMenuById(id);
	}

	public WSResult<String> saveBusinessCustomPage(BusinessCustomPageDto cp) throws RemoteException {
		return memberInterface.saveBusinessCustomPage(cp);
	}

	/**
	 * Custom page methods follow the same save, page, delete, find by id and list pattern as the
	 * custom menu methods above.
	 */
	public PageResult<BusinessCustomPageDto> findCustomPageByFilter(SearchFilter search) throws RemoteException {
		return memberInterface.findCustomPageByFilter(search);
	}

	public WSResult<String> deleteBusinessCustomPage(List<String> idList) throws RemoteException {
		return memberInterface.deleteBusinessCustomPage(idList);
	}

	public WSResult<BusinessCustomPageDto> findCustomPageById(String id) throws RemoteException {
		return memberInterface.findCustomPageById(id);
	}

	public List<BusinessCustomPageDto> findCustomPageListByFilter(SearchFilter search) throws RemoteException {
		return memberInterface.findCustomPageListByFilter(search);
	}
	
	/**
	 * vehiclepub and mt are forwarded in that order; the result is a plain List of MemberDto.
	 */
	public List<MemberDto> findMemberByVehiclepub(String vehiclepub,String mt) throws RemoteException{
		return memberInterface.findMemberByVehiclepub(vehiclepub,mt);
	}

	public List<BusinessLxfsDto> findBusinessLxfsByBusinessId(String businessId) throws RemoteException {
		return memberInterface.findBusinessLxfsByBusinessId(businessId);
	}

	/**
	 * Paged query over BusinessPersonRelativesDto; its save and delete companions follow.
	 */
	public PageResult<BusinessPersonRelativesDto> findRelativesByBusinessByFilter(SearchFilter search) throws RemoteException {
		return memberInterface.findRelativesByBusinessByFilter(search);
	}

	public WSResult<String> saveBusinessPersonRelatives(BusinessPersonRelativesDto dto) throws RemoteException {
		return memberInterface.saveBusinessPersonRelatives(dto);
	}

	public WSResult<String> deleteBusinessPersonRelatives(List<String> ids) throws RemoteException {
		return memberInterface.deleteBusinessPersonRelatives(ids);
	}

	/**
	 * Takes an EvaluateDetailDto but returns a WSResult typed to EmployeeEvaluateDto, so the input
	 * and output types differ.
	 */
	public WSResult<EmployeeEvaluateDto> saveEmployeeEvaluate(EvaluateDetailDto evaluateDetailDto) throws RemoteException {
		return memberInterface.saveEmployeeEvaluate(evaluateDetailDto);
	}

	public WSResult<EvaluateDetailDto> saveEvaluateDetail(EvaluateDetailDto dto) throws RemoteException {
		return memberInterface.saveEvaluateDetail(dto);
	}

	/**
	 * All scores in the list are sent in one call; the client does not split the list or check its
	 * size.
	 */
	public WSResult<String> saveEvaluateScore(List<EvaluateScoreDto> dtoList) throws RemoteException {
		return memberInterface.saveEvaluateScore(dtoList);
	}

	public Set<String> findPersonIdsByInvoker(@QueryParam("invoker") String invoker,
								  @QueryParam("businessId") String businessId,
							      @QueryParam("period") String period) throws RemoteException{
		return memberInterface.findPersonIdsByInvoker(invoker, businessId, period);
	}

	public List<EmployeeEvaluateDto> findEvaluateByPerson(@QueryParam("personId") String personId) throws RemoteException {
		return memberInterface.findEvaluateByPerson(personId);
	}

	/**
	 * Filter-based evaluation query that returns a plain List, whereas findEvaluateDetailByFilter
	 * below returns a PageResult.
	 */
	public List<EmployeeEvaluateDto> findEvaluateByFilter(SearchFilter searchFilter) throws RemoteException {
		return memberInterface.findEvaluateByFilter(searchFilter);
	}

	public PageResult<EvaluateDetailDto> findEvaluateDetailByFilter(SearchFilter searchFilter) throws RemoteException {
		return memberInterface.findEvaluateDetailByFilter(searchFilter);
	}

	/**
	 * loginName first, businessId second, with both passed as given.
	 */
	public WSResult<BusinessPersonDto> findBusinessPersonByLoginName(String loginName, String businessId) throws RemoteException{
		return memberInterface.findBusinessPersonByLoginName(loginName,businessId);
	}

	/**
	 * zt is sent as a String with no check of its value; findPersonByBusinessId below takes the
	 * same kind of argument.
	 */
	public List<BusinessPersonDto> findBusinessPersonByPerson(String personId,String zt) throws RemoteException {
		return memberInterface.findBusinessPersonByPerson(personId,zt);
	}

	public List<BusinessPersonDto> findPersonByBusinessId(String businessId,String zt) throws RemoteException {
		return memberInterface.findPersonByBusinessId(businessId,zt);
	}

	/**
	 * Takes no arguments and returns the service's List as is.
	 */
	public List<BusinessDto> findTenantBusiness() throws RemoteException {
		return memberInterface.findTenantBusiness();
	}

	public PageResult<BusinessPersonDto> findZyywBusinessPersonByFilter(SearchFilter search) throws RemoteException {
		return memberInterface.findZyywBusinessPersonByFilter(search);
	}

	/**
	 * Takes a SearchFilter but returns every match as a List rather than a page.
	 */
	public List<BusinessPersonDto> findAllBusinessPerson(SearchFilter search) throws RemoteException {
		return memberInterface.findAllBusinessPerson(search);
	}

	public WSResult<String> initQrcode(String number) throws RemoteException {
		return memberInterface.initQrcode(number);
	}

	public WSResult<String> updateRealName(String id, String realName) throws RemoteException {
		return memberInterface.updateRealName(id, realName);
	}

	/**
	 * The whole list of MemberTenantDto is saved through a single service call.
	 */
	public WSResult<String> saveMemberTenant(List<MemberTenantDto> dto) throws RemoteException {
		return memberInterface.saveMemberTenant(dto);
	}

	/**
	 * sfqy is a String, not a Boolean, and goes to the service unchanged.
	 */
	public WSResult<String> updateMemberTenantSfqy(String id, String sfqy) throws RemoteException {
		return memberInterface.updateMemberTenantSfqy(id, sfqy);
	}

	public List<MemberDto> findValidTenant() throws RemoteException {
		return memberInterface.findValidTenant();
	}

	public Set<String> findValidResource(String memberId) throws RemoteException {
		return memberInterface.findValidResource(memberId);
	}

	public PageResult<MemberTenantDto> findMemberTenantByFilter(SearchFilter searchFilter) throws RemoteException {
		return memberInterface.findMemberTenantByFilter(searchFilter);
	}

	public WSResult<FactoryBusinessDto> findFactoryBusiness(String id) throws RemoteException {
		return memberInterface.findFactoryBusiness(id);
	}
	
	/**
	 * The list holds raw Map elements, so the compiler knows no key or value types and callers
	 * must cast what they read.
	 */
	public WSResult<List<Map>> findAllSycDataByMemberId(String memberId) throws RemoteException{
		return memberInterface.findAllSycDataByMemberId(memberId);
	}
	
	/**
	 * The wrapped Boolean is boxed, so unboxing it without a null check throws if the service
	 * leaves it null.
	 */
	public WSResult<Boolean> hasVehicleSycYWByMemberId(String memberId) throws RemoteException{
		return memberInterface.hasVehicleSycYWByMemberId(memberId);
	}

	public PageResult<FactoryBusinessDto> findFactoryBusinessByFilter(SearchFilter search) throws RemoteException {
		return memberInterface.findFactoryBusinessByFilter(search);
	}
	
	/**
	 * The factoryAssBusiness map is passed as the same instance, with no entries read or changed
	 * here.
	 */
	public WSResult<String> businessJoinFactory(Map<String, String> factoryAssBusiness) throws RemoteException {
		return memberInterface.businessJoinFactory(factoryAssBusiness);
	}

	public WSResult<String> businessCancel(String id) throws RemoteException {
		return memberInterface.businessCancel(id);
	}

    public WSResult<FactoryDto> findFactoryByMember(String memberId) throws RemoteException {
        return memberInterface.findFactoryByMember(memberId);
    }

    /**
     * Looks up by member number; findFactoryByMember above takes a member id.
     */
    public WSResult<FactoryDto> findFactoryByMemberNo(String no) throws RemoteException {
        return memberInterface.findFactoryByMemberNo(no);
    }
    
    /**
     * Returns a WSResult typed to FactoryDto, the same result type as saveFactoryJianJie.
     */
    public WSResult<FactoryDto> saveFactory(FactoryDto factoryDto) throws RemoteException {
        return memberInterface.saveFactory(factoryDto);
    }
	
}
