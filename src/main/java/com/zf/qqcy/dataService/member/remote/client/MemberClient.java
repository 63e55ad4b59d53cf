/*
 * Forwards calls about members, persons, businesses, factories, tenants, news, activities, custom
 * menus and pages, evaluations and related records to one MemberInterface reference, with almost
 * no logic of its own. The reference comes through the SCA @Reference setter and sits in a single
 * field that every method reads. The setter must therefore run before any other call, or that call
 * throws NullPointerException. Most methods pass their arguments through unchanged and return the
 * interface's result as is, so callers inspect the WSResult, PageResult or wrapper themselves.
 * Four methods instead unwrap the result and return its payload as a JSONObject, JSONArray,
 * String[] or List<String>, so a bad payload fails inside this class.
 */
package com.zf.qqcy.dataService.member.remote.client;

import com.pelnenia.core.modules.entity.dto.PageResult;
import com.pelnenia.core.modules.entity.dto.SearchFilter;
import com.pelnenia.core.modules.entity.dto.wrap.LongValue;
import com.pelnenia.core.modules.entity.dto.wrap.ValueWrap;
import com.zf.qqcy.dataService.common.dto.WSResult;
import com.zf.qqcy.dataService.customer.remote.dto.CustomerDealerDto;
import com.zf.qqcy.dataService.member.remote.dto.BusinessActivityDto;
import com.zf.qqcy.dataService.member.remote.dto.BusinessCustomMenuDto;
import com.zf.qqcy.dataService.member.remote.dto.BusinessCustomPageDto;
import com.zf.qqcy.dataService.member.remote.dto.BusinessDescriptionDto;
import com.zf.qqcy.dataService.member.remote.dto.BusinessDto;
import com.zf.qqcy.dataService.member.remote.dto.BusinessInstalmentDto;
import com.zf.qqcy.dataService.member.remote.dto.BusinessLxfsDto;
import com.zf.qqcy.dataService.member.remote.dto.BusinessMddzDto;
import com.zf.qqcy.dataService.member.remote.dto.BusinessMddzKzywDto;
import com.zf.qqcy.dataService.member.remote.dto.BusinessNewsDto;
import com.zf.qqcy.dataService.member.remote.dto.BusinessPersonDto;
import com.zf.qqcy.dataService.member.remote.dto.BusinessPersonRelativesDto;
import com.zf.qqcy.dataService.member.remote.dto.FactoryBusinessDto;
import com.zf.qqcy.dataService.member.remote.dto.FactoryDto;
import com.zf.qqcy.dataService.member.remote.dto.FactoryPersonBussinessDto;
import com.zf.qqcy.dataService.member.remote.dto.FactoryPersonDto;
import com.zf.qqcy.dataService.member.remote.dto.MemberApproveDto;
import com.zf.qqcy.dataService.member.remote.dto.MemberCustomerRightsDto;
import com.zf.qqcy.dataService.member.remote.dto.MemberDto;
import com.zf.qqcy.dataService.member.remote.dto.MemberQytDto;
import com.zf.qqcy.dataService.member.remote.dto.MemberRecycleDto;
import com.zf.qqcy.dataService.member.remote.dto.MemberTenantCountDto;
import com.zf.qqcy.dataService.member.remote.dto.MemberTenantDto;
import com.zf.qqcy.dataService.member.remote.dto.MemberVehicleSycTypeDto;
import com.zf.qqcy.dataService.member.remote.dto.MemberZyywDto;
import com.zf.qqcy.dataService.member.remote.dto.PersonDto;
import com.zf.qqcy.dataService.member.remote.dto.PersonSignDto;
import com.zf.qqcy.dataService.member.remote.dto.evaluate.EmployeeEvaluateDto;
import com.zf.qqcy.dataService.member.remote.dto.evaluate.EvaluateDetailDto;
import com.zf.qqcy.dataService.member.remote.server.interfaces.MemberInterface;
import com.zf.qqcy.dataService.sms.remote.dto.SmsResponseDto;

import java.rmi.RemoteException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.ws.rs.QueryParam;

import net.sf.json.JSONArray;
import net.sf.json.JSONObject;

import org.oasisopen.sca.annotation.Reference;

/**
 * Keeps no cache or counter, so two identical calls make two separate calls on the interface and
 * may see different answers if the remote data changed in between.
 */
public class MemberClient {
	/**
	 * Every method reads this field at the moment it runs, so replacing it through the setter
	 * redirects all later calls to the new reference.
	 */
	private MemberInterface memberInterface;

	@Reference
	public void setMemberInterface(MemberInterface memberInterface) {
		this.memberInterface = memberInterface;
	}

	/**
	 * saveBusiness and saveBusinessApprove take the same BusinessDto type and return
	 * WSResult<BusinessDto>. Only the interface method they call sets them apart.
	 */
	public WSResult<BusinessDto> saveBusiness(BusinessDto dto)
			throws RemoteException {
		return this.memberInterface.saveBusiness(dto);
	}

	public WSResult<BusinessDto> saveBusinessApprove(BusinessDto dto)
			throws RemoteException {
		return this.memberInterface.saveBusinessApprove(dto);
	}

	/**
	 * Takes a BusinessDto. The factory variant below takes a FactoryDto and returns
	 * WSResult<FactoryDto> through the matching interface call.
	 */
	public WSResult<BusinessDto> saveJianJie(BusinessDto dto)
			throws RemoteException {
		return this.memberInterface.saveJianJie(dto);
	}

	public WSResult<FactoryDto> saveFactoryJianJie(FactoryDto dto) throws RemoteException {
		return this.memberInterface.saveFactoryJianJie(dto);
	}

	/**
	 * Returns nothing, so a caller learns of a failure only through an exception from the
	 * interface. There is no WSResult to inspect, unlike saveLogo and the other media saves
	 * further down.
	 */
	public void saveMemberIndexImage(MemberDto memberDto) throws RemoteException {
		 this.memberInterface.saveMemberIndexImage(memberDto);
	}

	/**
	 * Same void contract as saveMemberIndexImage and the same MemberDto argument type. Only the
	 * interface method differs.
	 */
	public void saveBusinessStoreImage(MemberDto memberDto) throws RemoteException {
		 this.memberInterface.saveBusinessStoreImage(memberDto);
	}

	public WSResult<PersonDto> savePerson(PersonDto dto) throws RemoteException {
		return this.memberInterface.savePerson(dto);
	}

	/**
	 * Nothing here checks the returned WSResult, so how an unknown or invalid login name is
	 * reported depends entirely on what the interface puts in it.
	 */
	public WSResult<MemberDto> findValidMember(String loginName)
			throws RemoteException {
		return this.memberInterface.findValidMember(loginName);
	}

	/**
	 * The lookups by id, by member number and by the sjhm and mt pair all return
	 * WSResult<MemberDto> unchanged. They differ only in the key string they forward.
	 */
	public WSResult<MemberDto> findMemberById(String memberId)
			throws RemoteException {
		return this.memberInterface.findMemberById(memberId);
	}

	public WSResult<MemberDto> findMemberByNo(String memberNo)
			throws RemoteException {
		return this.memberInterface.findMemberByNo(memberNo);
	}

	/**
	 * Argument order matters: sjhm first, mt second, exactly as handed to the interface.
	 */
	public WSResult<MemberDto> findMemberBySjhmName(String sjhm, String mt)
			throws RemoteException {
		return this.memberInterface.findMemberBySjhmName(sjhm, mt);
	}

	public WSResult<PersonDto> findValidPersonByName(String loginName)
			throws RemoteException {
		return this.memberInterface.findValidPersonByName(loginName);
	}

	public WSResult<BusinessDto> findValidBusinessByName(String loginName)
			throws RemoteException {
		return this.memberInterface.findValidBusinessByName(loginName);
	}

	/**
	 * Person and business lookups come in pairs, one keyed by member id and one by member number.
	 * Each forwards its key string as is, so null or empty keys reach the interface unchanged.
	 */
	public WSResult<PersonDto> findPersonByMember(String memberId)
			throws RemoteException {
		return this.memberInterface.findPersonByMember(memberId);
	}

	public WSResult<PersonDto> findPersonByMemberNo(String memberNo) throws RemoteException {
		return this.memberInterface.findPersonByMemberNo(memberNo);
	}


	public WSResult<BusinessDto> findBusinessByMember(String memberId)
			throws RemoteException {
		return this.memberInterface.findBusinessByMember(memberId);
	}

	public WSResult<BusinessDto> findBusinessByMemberNo(String memberNo) throws RemoteException {
		return this.memberInterface.findBusinessByMemberNo(memberNo);
	}

	/**
	 * A third business lookup, keyed by the business id itself rather than a member id or number.
	 */
	public WSResult<BusinessDto> findBusinessByBusinessId(String businessId)throws RemoteException {
		return this.memberInterface.findBusinessByBusinessId(businessId);
	}

	public WSResult<BusinessPersonDto> findBusinessPerson(String id) throws RemoteException {
		return this.memberInterface.findBusinessPerson(id);
	}

	/**
	 * Business id comes first and person id second. Swapping them compiles fine, because both are
	 * plain strings, but sends the wrong keys.
	 */
	public WSResult<BusinessPersonDto> findByBusinessIdAndPersonId(String business, String person) throws RemoteException {
		return this.memberInterface.findByBusinessIdAndPersonId(business,person);
	}

	/**
	 * isshow is a boxed Integer passed without unboxing, so a null value reaches the interface as
	 * null instead of throwing here.
	 */
	public WSResult<String> changeIsshow(String id, Integer isshow) throws RemoteException {
		return this.memberInterface.changeIsshow(id,isshow);
	}

	/**
	 * auditFinish and employeeConfiguration below both take a whole BusinessPersonDto and return
	 * WSResult<String>. This class adds nothing between caller and interface.
	 */
	public WSResult<String> auditFinish(BusinessPersonDto dto) throws RemoteException {
		return this.memberInterface.auditFinish(dto);
	}

	/**
	 * authorizeReceiveMsg and cancelReceiveMsg take the same two strings in the same order:
	 * businessPersonId, then msgType.
	 */
	public WSResult<String> authorizeReceiveMsg(String businessPersonId, String msgType) throws RemoteException {
		return this.memberInterface.authorizeReceiveMsg(businessPersonId,msgType);
	}

	public WSResult<String> cancelReceiveMsg(String businessPersonId, String msgType) throws RemoteException {
		return this.memberInterface.cancelReceiveMsg(businessPersonId,msgType);
	}

	public WSResult<String> employeeConfiguration(BusinessPersonDto dto) throws RemoteException {
		return this.memberInterface.employeeConfiguration(dto);
	}

	/**
	 * Both values are plain strings passed unchanged, with the business person id first and the
	 * authorization value second.
	 */
	public WSResult<String> savePersonAuthorization(String businessPersonId, String authorization) throws RemoteException {
		return this.memberInterface.savePersonAuthorization(businessPersonId,authorization);
	}

	/**
	 * The map is forwarded as the same object the caller passed. Its keys and values are neither
	 * validated nor copied here, so every rule about which keys must be present lives in the
	 * interface.
	 */
	public WSResult<String> personApplyJoinMember(
			Map<String, String> BusinessAssperson) throws RemoteException {
		return this.memberInterface.personApplyJoinMember(BusinessAssperson);
	}

	/**
	 * memberId first, vsts second. Neither is checked before the call.
	 */
	public WSResult<String> yewuSetNewBusiness(String memberId, String vsts) throws RemoteException {
		return this.memberInterface.yewuSetNewBusiness(memberId,vsts);
	}

	/**
	 * Returns a plain List rather than a WSResult, so there is no status to inspect. The next
	 * method returns only the id strings instead of whole DTOs.
	 */
	public List<MemberVehicleSycTypeDto> findByMemberId(String memberId) throws RemoteException {
		return this.memberInterface.findByMemberId(memberId);
	}

	public List<String> findVehicleSycTypeIdByMemberId(String memberId) throws RemoteException {
		return this.memberInterface.findVehicleSycTypeIdByMemberId(memberId);
	}

	/**
	 * Single-record form of the lookup above, narrowed by the vehicle type id and wrapped in
	 * WSResult.
	 */
	public WSResult<MemberVehicleSycTypeDto> findByMemberIdAndVehicleSycTypeId(String memberId, String vehicleSycTypeId) throws RemoteException {
		return this.memberInterface.findByMemberIdAndVehicleSycTypeId(memberId,vehicleSycTypeId);
	}

	/**
	 * personCancel, memberGoBackPerson and memberApprovePersonJoin each take one id string and
	 * return WSResult<String>. They differ only in the interface method called.
	 */
	public WSResult<String> personCancel(String id) throws RemoteException {
		return this.memberInterface.personCancel(id);
	}

	public WSResult<String> memberGoBackPerson(String id) throws RemoteException {
		return this.memberInterface.memberGoBackPerson(id);
	}

	public WSResult<String> memberApprovePersonJoin(String id) throws RemoteException {
		return this.memberInterface.memberApprovePersonJoin(id);
	}


	public Set<String> findBusinessIdByPersonId(@QueryParam("personId")String personId) throws RemoteException {
		return this.memberInterface.findBusinessIdByPersonId(personId);
	}


	/**
	 * Adds the authorization string as a second filter value. The result is again a Set returned
	 * as received.
	 */
	public Set<String> findBusinessIdByPersonIdAndAuthorization(@QueryParam("personId")String personId,
	@QueryParam("authorization")String authorization) throws RemoteException{
		return this.memberInterface.findBusinessIdByPersonIdAndAuthorization(personId,authorization);
	}

	/**
	 * Takes the same Map<String, String> shape as personApplyJoinMember but calls a different
	 * interface method. The map object is passed through unchanged.
	 */
	public WSResult<String> memberJoinPerson(
			Map<String, String> BusinessAssperson) throws RemoteException {
			return this.memberInterface.memberJoinPerson(BusinessAssperson);
	}
	/**
	 * 统计属性值相同但id不同的记录数
	 */
	public ValueWrap<Long> findCountByPropertyNameNotEqId(String propertyName, String propertyValue, String id)
			throws RemoteException {
		return this.memberInterface.findCountByPropertyNameNotEqId(propertyName,propertyValue,id);
	}

	/**
	 * Takes the same three strings as the counting method above and also returns ValueWrap<Long>,
	 * so callers read the count through the wrapper rather than a WSResult.
	 */
	public ValueWrap<Long> findCountByPropertyNameEqId(String propertyName, String propertyValue, String id) throws RemoteException {
		return this.memberInterface.findCountByPropertyNameEqId(propertyName,propertyValue,id);

	}

	/**
	 * News records follow a pattern of save, delete by id list, find by id, and filtered page.
	 * Activities, Mddz records and the Qyt records further down repeat that pattern.
	 */
	public WSResult<String> saveBusinessNews(BusinessNewsDto dto) throws RemoteException {
		return this.memberInterface.saveBusinessNews(dto);
	}

	/**
	 * The id list is forwarded whole. An empty list or duplicate ids reach the interface
	 * unchanged, because nothing here filters them.
	 */
	public WSResult<String> deleteBusinessNews(List<String> ids) throws RemoteException {
		return this.memberInterface.deleteBusinessNews(ids);
	}

	public WSResult<BusinessNewsDto> findNewsById(String id) throws RemoteException {
		return this.memberInterface.findNewsById(id);
	}

	/**
	 * Paging and criteria travel inside the SearchFilter. The PageResult comes back exactly as the
	 * interface built it.
	 */
	public PageResult<BusinessNewsDto> findNewsByFilter(SearchFilter search) throws RemoteException {
		return this.memberInterface.findNewsByFilter(search);
	}

	/**
	 * The single qy string goes in and a ValueWrap<String> comes back. The wrapper is not
	 * unwrapped here, so callers must read its value themselves.
	 */
	public ValueWrap<String> getMemberFullQy(String qy) throws RemoteException {
		return this.memberInterface.getMemberFullQy(qy);
	}

	/**根据条件分页查询人员
	 */
	public PageResult<PersonDto> findPersonByFilter(SearchFilter search) throws RemoteException {
		return this.memberInterface.findPersonByFilter(search);
	}
	/**
	 * Business and business-person queries take the same SearchFilter type as the person query
	 * above. Each returns its own PageResult type.
	 */
	public PageResult<BusinessDto> findBusinessByFilter(SearchFilter search) throws RemoteException {
		return this.memberInterface.findBusinessByFilter(search);
	}
	public PageResult<BusinessPersonDto> findBusinessPersonByFilter(SearchFilter searchFilter) throws RemoteException {
		return this.memberInterface.findBusinessPersonByFilter(searchFilter);
	}
	/**
	 * The property name and value are free strings chosen by the caller, with the target id last.
	 * updatePersonValue below uses the same order against the person side.
	 */
	public WSResult<String> updateMemberValue(String propertyName, String propertyValue, String id) throws RemoteException {
		return this.memberInterface.updateMemberValue(propertyName,propertyValue,id);
	}
	public WSResult<String> updatePersonValue(String propertyName, String propertyValue, String id) throws RemoteException {
		return this.memberInterface.updatePersonValue(propertyName,propertyValue,id);
	}
	/**
	 * saveLogo, saveVideo and savePhoto share the MemberDto argument and a WSResult<String>
	 * result, unlike the earlier void image saves.
	 */
	public WSResult<String> saveLogo(MemberDto dto) throws RemoteException {
		return this.memberInterface.saveLogo(dto);
	}
	public WSResult<String> saveVideo(MemberDto dto) throws RemoteException {
		return this.memberInterface.saveVideo(dto);
	}
	public WSResult<String> savePhoto(MemberDto dto) throws RemoteException{
		return this.memberInterface.savePhoto(dto);
	}
	public PageResult<MemberDto> findMemberByFilter(SearchFilter search) throws RemoteException {
		return this.memberInterface.findMemberByFilter(search);
	}

	/**
	 * The three strings go in this order: sjhm, yxq, id. Every one is passed as received.
	 */
	public WSResult<String> applyJoinQyt(String sjhm, String yxq, String id) throws RemoteException {
		return this.memberInterface.applyJoinQyt(sjhm,yxq,id);
	}

	/**
	 * Answers with a ValueWrap<String> rather than a boolean, so callers must read and compare the
	 * wrapped string themselves.
	 */
	public ValueWrap<String> isQyt(String memberid) throws RemoteException{
		return this.memberInterface.isQyt(memberid);
	}

	/**
	 * memberId comes before zyyw. saveBusinessZyywToPerson below instead takes the person member
	 * id, then the business member id, then yw.
	 */
	public WSResult<String> saveZyyw(String memberId, String zyyw) throws RemoteException {
		return this.memberInterface.saveZyyw(memberId,zyyw);
	}

	public WSResult<String> saveBusinessZyywToPerson(String personMemberId, String businessMemberId, String yw) throws RemoteException {
		return this.memberInterface.saveBusinessZyywToPerson(personMemberId,businessMemberId,yw);
	}

	/**
	 * findZyyw and findMemberAllZyyw take the same memberId and zt pair. Both return a Set, so no
	 * value appears twice in either result.
	 */
	public Set<String> findZyyw(String memberId,String zt) throws RemoteException {
		return this.memberInterface.findZyyw(memberId,zt);
	}

	public Set<String> findMemberAllZyyw(String memberId, String zt) throws RemoteException{
		return this.memberInterface.findMemberAllZyyw(memberId,zt);
	}

	/**
	 * Returns a WSResult<String> for one memberId and yw pair, not a Set like the two queries
	 * above.
	 */
	public WSResult<String> findSpecZyyw(String memberId, String yw) throws RemoteException {
		return this.memberInterface.findSpecZyyw(memberId,yw);
	}

	/**
	 * The same filter type is served in two shapes: a plain List here with no paging data, and a
	 * PageResult in the next method.
	 */
	public List<MemberZyywDto> findMemberZyyw(SearchFilter filter) throws RemoteException {
		return this.memberInterface.findMemberZyyw(filter);
	}

	public PageResult<MemberZyywDto> findMemberZyywByFilter(SearchFilter filter) throws RemoteException{
		return this.memberInterface.findMemberZyywByFilter(filter);
	}

	/**
	 * memberId, yw and id are forwarded in that order. setZyywShow below takes only the first two.
	 */
	public WSResult<String> applyQgzz(String memberId, String yw, String id) throws RemoteException {
		return this.memberInterface.applyQgzz(memberId,yw,id);
	}

	public WSResult<String> setZyywShow(String memberId, String yw) throws RemoteException {
		return this.memberInterface.setZyywShow(memberId,yw);
	}

	/**
	 * Filters members rather than Zyyw records and returns PageResult<MemberDto>.
	 */
	public PageResult<MemberDto> findZyywMemberByFilter(SearchFilter search) throws RemoteException {
		return this.memberInterface.findZyywMemberByFilter(search);
	}
	public WSResult<String> saveBusinessActivity(BusinessActivityDto dto) throws RemoteException {
		return this.memberInterface.saveBusinessActivity(dto);
	}

	public WSResult<String> deleteBusinessActivity(List<String> ids) throws RemoteException {
		return this.memberInterface.deleteBusinessActivity(ids);
	}

	public WSResult<BusinessActivityDto> findActivityById(String id) throws RemoteException {
		return this.memberInterface.findActivityById(id);
	}

	public PageResult<BusinessActivityDto> findActivityByFilter(SearchFilter search) throws RemoteException {
		return this.memberInterface.findActivityByFilter(search);
	}

	/**
	 * Returns the SMS module's SmsResponseDto directly instead of a WSResult. The target string is
	 * passed unchanged.
	 */
	public SmsResponseDto sendValidateSms(String to) throws RemoteException {
		return this.memberInterface.sendValidateSms(to);
	}

	public WSResult<String> saveBusinessMddz(BusinessMddzDto dto) throws RemoteException {
		return this.memberInterface.saveBusinessMddz(dto);
	}

	public WSResult<BusinessMddzDto> findBusinessMddzById(String id) throws RemoteException {
		return this.memberInterface.findBusinessMddzById(id);
	}

	public PageResult<BusinessMddzDto> findBusinessMddzByFilter(SearchFilter search) throws RemoteException {
		return this.memberInterface.findBusinessMddzByFilter(search);
	}

	/**
	 * Unlike its neighbours, this method declares no RemoteException, so callers need no catch for
	 * it. Unchecked exceptions from the interface still propagate.
	 */
	public List<BusinessMddzKzywDto> findByMddzId(String mddzId) {
		return this.memberInterface.findByMddzId(mddzId);
	}

	public PageResult<BusinessMddzKzywDto> findBusinessMddzKzywByFilter(SearchFilter search) throws RemoteException {
		return this.memberInterface.findBusinessMddzKzywByFilter(search);
	}

	/**
	 * Declared to return the concrete HashMap type rather than Map, matching the interface
	 * signature it forwards.
	 */
	public HashMap<String, String> findBusinessMddzByBusinessId(String businessId) throws RemoteException {
		return this.memberInterface.findBusinessMddzByBusinessId(businessId);
	}

	public WSResult<String> deleteBusinessMddz(List<String> ids) throws RemoteException {
		return this.memberInterface.deleteBusinessMddz(ids);
	}

	/**
	 * Both count methods return LongValue rather than ValueWrap<Long>, and both take mt as their
	 * second argument.
	 */
	public LongValue findCountByPhoneNumber(String phone, String mt) throws RemoteException {
		return this.memberInterface.findCountByPhoneNumber(phone,mt);
	}

	public LongValue findCountByEmail(String email, String mt) throws RemoteException {
		return this.memberInterface.findCountByEmail(email,mt);
	}

	public WSResult<String> activeMember(String id) throws RemoteException {
		return this.memberInterface.activeMember(id);
	}

	/**
	 * The email comes first and the id second. activeMember above takes only the id.
	 */
	public WSResult<String> sendActiveMail(String email, String id) throws RemoteException {
		return this.memberInterface.sendActiveMail(email,id);
	}

	/**
	 * Returns a PersonSignDto directly, with no WSResult wrapper to inspect.
	 */
	public PersonSignDto getMemberSign(String memberId) throws RemoteException {
		return this.memberInterface.getMemberSign(memberId);
	}

	public WSResult<String> saveBusinessCustomMenu(BusinessCustomMenuDto dto) throws RemoteException {
		return this.memberInterface.saveBusinessCustomMenu(dto);
	}

	/**
	 * Menus, and pages further down, each offer a paged filter query and a list query over the
	 * same SearchFilter type. The list form returns List and so carries no paging data.
	 */
	public PageResult<BusinessCustomMenuDto> findCustomMenuByFilter(SearchFilter search) throws RemoteException {
		return this.memberInterface.findCustomMenuByFilter(search);
	}

	public List<BusinessCustomMenuDto> findCustomMenuListByFilter(SearchFilter search) throws RemoteException {
		return this.memberInterface.findCustomMenuListByFilter(search);
	}

	/**
	 * Custom menu and custom page deletes take a single id string, unlike the news and activity
	 * deletes that take a List of ids.
	 */
	public WSResult<String> deleteBusinessCustomMenu(String id) throws RemoteException {
		return this.memberInterface.deleteBusinessCustomMenu(id);
	}

	public WSResult<BusinessCustomMenuDto> findCustomMenuById(String id) throws RemoteException {
		return this.memberInterface.findCustomMenuById(id);
	}

	public WSResult<String> saveBusinessCustomPage(BusinessCustomPageDto dto) throws RemoteException {
		return this.memberInterface.saveBusinessCustomPage(dto);
	}

	public PageResult<BusinessCustomPageDto> findCustomPageByFilter(SearchFilter search) throws RemoteException {
		return this.memberInterface.findCustomPageByFilter(search);
	}

	public WSResult<String> deleteBusinessCustomPage(String id) throws RemoteException {
		return this.memberInterface.deleteBusinessCustomPage(id);
	}

	public WSResult<BusinessCustomPageDto> findCustomPageById(String id) throws RemoteException {
		return this.memberInterface.findCustomPageById(id);
	}

	public List<BusinessCustomPageDto> findCustomPageListByFilter(SearchFilter search) throws RemoteException{
		return this.memberInterface.findCustomPageListByFilter(search);
	}

	/**
	 * vsts comes first and ywy second. The result is a plain List with no status wrapper.
	 */
	public List<MemberDto> findMemberByVehiclepub(String vsts, String ywy) throws RemoteException {
		return this.memberInterface.findMemberByVehiclepub(vsts, ywy);
	}

	public List<BusinessLxfsDto> findBusinessLxfsByBusinessId(String businessId) throws RemoteException{
		return this.memberInterface.findBusinessLxfsByBusinessId(businessId);
	}

	public PageResult<BusinessPersonRelativesDto> findRelativesByBusinessByFilter(SearchFilter search) throws RemoteException {
		return this.memberInterface.findRelativesByBusinessByFilter(search);
	}

	public WSResult<String> saveBusinessPersonRelatives(BusinessPersonRelativesDto dto) throws RemoteException {
		return this.memberInterface.saveBusinessPersonRelatives(dto);
	}

	public WSResult<String> deleteBusinessPersonRelatives(List<String> ids) throws RemoteException {
		return this.memberInterface.deleteBusinessPersonRelatives(ids);
	}

	/**
	 * The input type, EvaluateDetailDto, differs from the result type,
	 * WSResult<EmployeeEvaluateDto>. The conversion between them happens behind the interface.
	 */
	public WSResult<EmployeeEvaluateDto> saveEmployeeEvaluate(EvaluateDetailDto evaluateDetailDto) throws RemoteException {
		return this.memberInterface.saveEmployeeEvaluate(evaluateDetailDto);
	}

	/**
	 * The Java parameter named business is the one annotated "businessId". It is passed second,
	 * after invoker.
	 */
	public Set<String> findPersonIdsByInvoker(@QueryParam("invoker")String invoker,@QueryParam("businessId")String business) throws RemoteException {
		return this.memberInterface.findPersonIdsByInvoker(invoker,business);
	}

	/**
	 * Keeps the list inside a WSResult. findEvaluateByFilter below returns a bare List, and the
	 * detail query returns a PageResult.
	 */
	public WSResult<List<EmployeeEvaluateDto>> findEvaluateByPerson(@QueryParam("personId")String personId) throws RemoteException {
		return this.memberInterface.findEvaluateByPerson(personId);
	}

	public List<EmployeeEvaluateDto> findEvaluateByFilter(SearchFilter searchFilter) throws RemoteException {
		return this.memberInterface.findEvaluateByFilter(searchFilter);
	}

	public PageResult<EvaluateDetailDto> findEvaluateDetailByFilter(SearchFilter searchFilter) throws RemoteException {
		return this.memberInterface.findEvaluateDetailByFilter(searchFilter);
	}

	/**
	 * loginName comes first and businessId second. findBusinessPersonByPerson below instead takes
	 * an id and a zt value.
	 */
	public WSResult<BusinessPersonDto> findBusinessPersonByLoginName(String loginName,String businessId) throws RemoteException {
		return this.memberInterface.findBusinessPersonByLoginName(loginName ,businessId);
	}

	public List<BusinessPersonDto> findBusinessPersonByPerson(String id,String zt) throws RemoteException {
		return this.memberInterface.findBusinessPersonByPerson(id,zt);
	}

	/**
	 * Returns the JSONObject still wrapped in WSResult, unlike the methods in this class that
	 * unwrap JSON payloads.
	 */
	public WSResult<JSONObject> getPersonTimeLine(String memberId) throws RemoteException {
		return this.memberInterface.getPersonTimeLine(memberId);
	}

	/**
	 * The string named memberId is passed as the first argument and gzzt as the second. The count
	 * method below takes the same pair and returns LongValue.
	 */
	public List<BusinessPersonDto> findPersonByBusinessId(String memberId, String gzzt) throws RemoteException {
		return this.memberInterface.findPersonByBusinessId(memberId,gzzt);
	}

	public LongValue findPersonCountByBusinessIds(String memberId, String gzzt) throws RemoteException {
		return this.memberInterface.findPersonCountByBusinessIds(memberId,gzzt);
	}

	public JSONObject findPersonYgbzmListByBusinessMemberIdAndZt(String businessMemberId, String gzzt) throws RemoteException {
		// The remote call returns a wrapper, not the object itself. getValue(JSONObject.class)
		// unwraps it as a JSONObject. If the interface returns null, the chained call
		// throws NullPointerException. If the payload is not a JSONObject, the unwrap throws
		// ClassCastException here rather than at the caller.
		return this.memberInterface.findPersonYgbzmListByBusinessMemberIdAndZt(businessMemberId, gzzt).getValue(JSONObject.class);
	}

	/**
	 * Takes no arguments, so the result depends only on remote state.
	 */
	public List<BusinessDto> findTenantBusiness() throws RemoteException {
		return this.memberInterface.findTenantBusiness();
	}

	/**
	 * Paged form over a SearchFilter. findAllBusinessPerson below takes the same filter type but
	 * returns a plain List with no paging data.
	 */
	public PageResult<BusinessPersonDto> findZyywBusinessPersonByFilter(SearchFilter search) throws RemoteException {
		return this.memberInterface.findZyywBusinessPersonByFilter(search);
	}

	public List<BusinessPersonDto> findAllBusinessPerson(SearchFilter search) throws RemoteException {
		return this.memberInterface.findAllBusinessPerson(search);
	}

	/**
	 * initQrcode and updateRealName are both keyed by tenantCode. updateRealName adds the new name
	 * as its second string.
	 */
	public WSResult<String> initQrcode(String tenantCode) throws RemoteException {
		return this.memberInterface.initQrcode(tenantCode);
	}

	public WSResult<String> updateRealName(String tenantCode, String realName) throws RemoteException {
		return this.memberInterface.updateRealName(tenantCode,realName);
	}

	/**
	 * Sends the whole list in one call. An empty list is forwarded as is.
	 */
	public WSResult<String> saveMemberTenant(List<MemberTenantDto> dto) throws RemoteException {
		return this.memberInterface.saveMemberTenant(dto);
	}

	/**
	 * id first, sfqy second, both passed unchanged.
	 */
	public WSResult<String> updateMemberTenantSfqy(String id, String sfqy) throws RemoteException {
		return this.memberInterface.updateMemberTenantSfqy(id,sfqy);
	}

	public List<MemberDto> findValidTenant() throws RemoteException {
		return this.memberInterface.findValidTenant();
	}

	/**
	 * num is an int passed unchanged. No range check happens here, so zero or negative values
	 * reach the interface as given. The resource variant below behaves the same.
	 */
	public List<MemberTenantCountDto> findTopTenantMamber(int num) throws RemoteException {
		return this.memberInterface.findTopTenantMamber(num);
	}

	public List<MemberTenantCountDto> findTopTenantResource(int num) throws RemoteException {
		return this.memberInterface.findTopTenantResource(num);
	}

	public List<MemberTenantCountDto> totalMemberResource(String tenantCode) throws RemoteException {
		return this.memberInterface.totalMemberResource(tenantCode);
	}

	/**
	 * findValidResource and findValidResourceChild both return a Set of strings for one member id.
	 * The count for a member comes from findMemberValidResourceCount as a LongValue.
	 */
	public Set<String> findValidResource(String memberId) throws RemoteException {
		return this.memberInterface.findValidResource(memberId);
	}

	public Set<String> findValidResourceChild(String memberId) throws RemoteException {
		return this.memberInterface.findValidResourceChild(memberId);
	}

	public LongValue findMemberValidResourceCount(String memberId) throws RemoteException {
		return this.memberInterface.findMemberValidResourceCount(memberId);
	}

	public PageResult<MemberTenantDto> findMemberTenantByFilter(SearchFilter searchFilter) throws RemoteException {
		return this.memberInterface.findMemberTenantByFilter(searchFilter);
	}

	public WSResult<FactoryBusinessDto> findFactoryBusiness(String id) throws RemoteException {
		return this.memberInterface.findFactoryBusiness(id);
	}

	public WSResult<List<FactoryBusinessDto>> findBusinessByFactoryId(String factoryId) throws RemoteException{
		return this.memberInterface.findBusinessByFactoryId(factoryId);
	}

	/**
	 * The result wraps a List of CustomerDealerDto from the customer package. qyFullName comes
	 * first and vehSycTypeId second.
	 */
	public WSResult<List<CustomerDealerDto>> findBusinessMemberIdsByQyNameAndVehSycTypeId(String qyFullName, String vehSycTypeId) throws RemoteException {
		return this.memberInterface.findBusinessMemberIdsByQyNameAndVehSycTypeId(qyFullName, vehSycTypeId);
	}

	/**
	 * The inner Map is a raw type, so its keys and values are untyped and callers must cast
	 * entries themselves.
	 */
	public WSResult<List<Map>> findAllSycDataByMemberId(String memberId) throws RemoteException {
		return this.memberInterface.findAllSycDataByMemberId(memberId);
	}

	public PageResult<FactoryBusinessDto> findFactoryBusinessByFilter(SearchFilter search) throws RemoteException {
		return this.memberInterface.findFactoryBusinessByFilter(search);
	}

	/**
	 * Takes the same SearchFilter type as the paged query above but returns only a ValueWrap<Long>
	 * count.
	 */
	public ValueWrap<Long> findFactoryBusinessCountByFilter(SearchFilter search) throws RemoteException{
		return this.memberInterface.findFactoryBusinessCountByFilter(search);
	}

	/**
	 * Same map-passing form as the person join methods. The map keys are interpreted only by the
	 * interface.
	 */
	public WSResult<String> businessJoinFactory(Map<String, String> factoryAssBusiness) throws RemoteException {
			return this.memberInterface.businessJoinFactory(factoryAssBusiness);
	}

	public WSResult<String> businessCancel(String id) throws RemoteException {
		return this.memberInterface.businessCancel(id);
	}

	public List<FactoryBusinessDto> findByFactoryId(String factoryId) throws RemoteException {
		return this.memberInterface.findByFactoryId(factoryId);
	}

	/**
	 * The factory lookups mirror the business ones: by member id, by member number, and by zypp.
	 * Each returns WSResult<FactoryDto>.
	 */
	public WSResult<FactoryDto> findFactoryByMember(String memberId) throws RemoteException {
		return this.memberInterface.findFactoryByMember(memberId);
	}

	public WSResult<FactoryDto> findFactoryByMemberNo(String memberNo) throws RemoteException {
		return this.memberInterface.findFactoryByMemberNo(memberNo);
	}

	public WSResult<FactoryDto> findFactoryByZypp(String zypp) throws RemoteException {
		return this.memberInterface.findFactoryByZypp(zypp);
	}

	public WSResult<FactoryDto> saveFactory(FactoryDto dto) throws RemoteException {
		return this.memberInterface.saveFactory(dto);
	}

	/**
	 * The business member id comes first and the person member id second.
	 */
	public WSResult<BusinessPersonDto> findBusinessPersonByMemberId(String businessMemberId,
			String personMemberId)throws RemoteException{
		return this.memberInterface.findBusinessPersonByMemberId(businessMemberId, personMemberId);
	}

	public WSResult<String> deleteBusiness(List<String> ids) throws RemoteException {
		return this.memberInterface.deleteBusiness(ids);
	}
	/**
	 * tag is a boxed Integer, so null is forwarded rather than failing here.
	 */
	public WSResult<String> tyqy(String memberId,Integer tag) throws RemoteException{
		return this.memberInterface.tyqy(memberId,tag);
	}
	/**
	 * Forwards to the interface's approveBusiness, so the public name and the remote operation
	 * differ. approvePerson below takes the same MemberApproveDto type for the person side.
	 */
	public WSResult<String> approveMember(MemberApproveDto memberApproveDto) throws RemoteException {
		return this.memberInterface.approveBusiness(memberApproveDto);
	}

	public WSResult<String> deleteBusinessByMemberId(String memberId) throws RemoteException{
		return this.memberInterface.deleteBusinessByMemberId(memberId);
	}
	/**
	 * The int flag comes before memberId, the reverse of most methods here, which put the member
	 * id first.
	 */
	public WSResult<String> approvePgzz(int approvePgzzbs,String memberId) throws RemoteException{
		return this.memberInterface.approvePgzz(approvePgzzbs,memberId);
	}

	/**
	 * 按条件分页查询厂家
	 */
	public PageResult<FactoryDto> findFactoryByFilter(SearchFilter filter) throws RemoteException{
		return this.memberInterface.findFactoryByFilter(filter);
	}

	/**
	 * Returns a plain List<String> with no arguments and no wrapper.
	 */
	public List<String> findZyppString() throws RemoteException {
		return this.memberInterface.findZyppString();
	}

	public WSResult<FactoryDto> findFactoryById(String id) throws RemoteException {
		return this.memberInterface.findFactoryById(id);
	}

	public WSResult<String> deleteFactoryByMemberId(String memberId) throws RemoteException{
		return this.memberInterface.deleteFactoryByMemberId(memberId);
	}

	public WSResult<String> deletePerson(List<String> ids) throws RemoteException {
		return this.memberInterface.deletePerson(ids);
	}

	public WSResult<String> approvePerson(MemberApproveDto memberApproveDto) throws RemoteException {
		return this.memberInterface.approvePerson(memberApproveDto);
	}

	/**
	 * Looks up by the person id itself, not by a member id or member number like the earlier
	 * person lookups.
	 */
	public WSResult<PersonDto> findPersonById(String id) throws RemoteException{
		return this.memberInterface.findPersonById(id);
	}

	public JSONArray findAllRights() throws RemoteException {
		// Same unwrap as the JSONObject case above, but for a JSONArray. A null wrapper
		// gives NullPointerException, and a payload of another type gives ClassCastException at
		// this line.
		return this.memberInterface.findAllRights().getValue(JSONArray.class);
	}
	/**
	 * findRight and deleteMemberCustomerRight take memberId then rightId. Saving takes a whole
	 * MemberCustomerRightsDto and returns the saved DTO in a WSResult.
	 */
	public WSResult<MemberCustomerRightsDto> findRight(String memberId, String rightId) throws RemoteException {
		return this.memberInterface.findRight(memberId,rightId);
	}

	public WSResult<String> deleteMemberCustomerRight(String memberId, String rightId)throws RemoteException{
		return this.memberInterface.deleteMemberCustomerRight(memberId, rightId);
	}
	public WSResult<MemberCustomerRightsDto> saveMemberCustomerRight(MemberCustomerRightsDto dto) throws RemoteException {
		return this.memberInterface.saveMemberCustomerRight(dto);
	}
	/**
	 * Left wrapped in WSResult<JSONObject>, unlike findAllRights, which unwraps its JSON.
	 */
	public WSResult<JSONObject> findBusinessRightsByPersonMemberIdAndVehType(String personMemberId,String vehicletype) throws RemoteException {
		return this.memberInterface.findBusinessRightsByPersonMemberIdAndVehType(personMemberId,vehicletype);
	}

	public String[] getMsgCountByBusinessMemberId(String businessMemberId,String personMemberId) throws RemoteException {
		// Unwraps into a String[]. A payload that is not a String array
		// fails here with ClassCastException. A null wrapper fails with NullPointerException
		// before the unwrap.
		return this.memberInterface.getMsgCountByBusinessMemberId(businessMemberId, personMemberId).getValue(String[].class);
	}

	public WSResult<MemberRecycleDto> saveMemberRecycle(MemberRecycleDto memberRecycleDto) throws RemoteException {
		return this.memberInterface.saveMemberRecycle(memberRecycleDto);
	}

	/**
	 * Recycle records can be found by member id or by member number, matching the member, person
	 * and factory lookups.
	 */
	public WSResult<MemberRecycleDto> findMemberRecycleByMemberId(String memberId) throws RemoteException {
		return this.memberInterface.findMemberRecycleByMemberId(memberId);
	}

	public WSResult<MemberRecycleDto> findMemberRecycleByMemberNo(String memberNo) throws RemoteException {
		return this.memberInterface.findMemberRecycleByMemberNo(memberNo);
	}

	public WSResult<String> saveQyt(MemberQytDto memberQytDto) throws RemoteException {
		return this.memberInterface.saveQyt(memberQytDto);
	}

	public WSResult<String> deleteQyt(List<String> ids) throws RemoteException {
		return this.memberInterface.deleteQyt(ids);
	}

	public WSResult<MemberQytDto> findQytById(String id) throws RemoteException {
		return this.memberInterface.findQytById(id);
	}

	public PageResult<MemberQytDto> findQytByFilter(SearchFilter filter)throws RemoteException {
		return this.memberInterface.findQytByFilter(filter);
	}
	/**
	 * qytdj is a primitive int, so a null cannot be passed. findQytMember below takes the same
	 * kind of value as its only argument.
	 */
	public WSResult<String> updateQytdj(String id, int qytdj) throws RemoteException {
		return this.memberInterface.updateQytdj(id, qytdj);
	}

	public List<MemberDto> findQytMember(int qytdj) throws RemoteException {
		return this.memberInterface.findQytMember(qytdj);
	}

	/**
	 * id comes first and memberId second. findQytCountById below uses the same order.
	 */
	public WSResult<String> updateQytSfqy(String id, String memberId) throws RemoteException {
		return this.memberInterface.updateQytSfqy(id,memberId);
	}

	/**
	 * Returns the count as ValueWrap<Integer>, while the other counts in this class use Long.
	 */
	public ValueWrap<Integer> findQytCountById(String id, String memberId) throws RemoteException {
		return this.memberInterface.findQytCountById(id,memberId);
	}

	public WSResult<MemberQytDto> findMemberQytById(String memberId) throws RemoteException {
		return this.memberInterface.findMemberQytById(memberId);
	}
	public WSResult<FactoryPersonDto> findFactoryPerson(String id) throws RemoteException {
		return this.memberInterface.findFactoryPerson(id);
	}

	/**
	 * Returns the list wrapped in WSResult. The filter query below returns a PageResult instead.
	 */
	public WSResult<List<FactoryPersonDto>> findFactoryPersonByMemberId(String memberId) throws RemoteException{
		return this.memberInterface.findFactoryPersonByMemberId(memberId);
	}

	public PageResult<FactoryPersonDto> findFactoryPersonByFilter(SearchFilter search) throws RemoteException {
		return this.memberInterface.findFactoryPersonByFilter(search);
	}

	public WSResult<String> personJoinFactory(Map<String, String> factoryAssPerson) throws RemoteException {
		return this.memberInterface.personJoinFactory(factoryAssPerson);
	}

	public WSResult<String> personJoinFactoryCancel(String id) throws RemoteException {
		return this.memberInterface.personJoinFactoryCancel(id);
	}

	/**
	 * Saves the whole list in one call. The two deletes that follow each take a record id first
	 * and factoryId second.
	 */
	public WSResult<String> saveFactoryPersonBussiness(List<FactoryPersonBussinessDto> list) throws RemoteException {
		return this.memberInterface.saveFactoryPersonBussiness(list);
	}

	public WSResult<String> deleteByPersonIdAndFactoryId(String id, String factoryId) throws RemoteException{
		return this.memberInterface.deleteByPersonIdAndFactoryId(id, factoryId);
	}

	public WSResult<String> deleteByBussinessIdAndFactoryId(String id, String factoryId) throws RemoteException{
		return this.memberInterface.deleteByBussinessIdAndFactoryId(id, factoryId);
	}

	public WSResult<FactoryPersonBussinessDto> findFactoryPersonBussiness(String id) throws RemoteException {
		return this.memberInterface.findFactoryPersonBussiness(id);
	}

	public PageResult<FactoryPersonBussinessDto> findFactoryPersonBussinessByFilter(SearchFilter search) throws RemoteException {
		return this.memberInterface.findFactoryPersonBussinessByFilter(search);
	}

	/**
	 * findByPersonIdAndFactoryId and findByBussinessIdAndFactoryId return plain Lists keyed by the
	 * same id-then-factoryId order used by the deletes above.
	 */
	public List<FactoryPersonBussinessDto> findByPersonIdAndFactoryId(String id, String factoryId) throws RemoteException {
		return this.memberInterface.findByPersonIdAndFactoryId(id, factoryId);
	}

	public List<FactoryPersonBussinessDto> findByBussinessIdAndFactoryId(String id, String factoryId) throws RemoteException {
		return this.memberInterface.findByBussinessIdAndFactoryId(id, factoryId);
	}

	/**
	 * getResult() is cast to List<String> without a check because of erasure, so a list holding
	 * other element types passes here and fails later where the caller uses an element. A null
	 * WSResult throws NullPointerException on this line, while a null result is returned as null.
	 */
	public List<String> findByPersonMemberIdAndVehicleSycTypeId(String personMemberId, String vehicleSycTypeId) throws RemoteException {
		return (List<String>)this.memberInterface.findByPersonMemberIdAndVehicleSycTypeId(personMemberId, vehicleSycTypeId).getResult();
	}

	/**
	 * applyRecycle puts memberId first. saveRecycle below puts demanderId last after the same four
	 * strings, so the argument positions differ between the two.
	 */
	public WSResult<Boolean> applyRecycle(String memberId,String content,String lxfs,String email,String fjxx) throws RemoteException {
		return this.memberInterface.applyRecycle(memberId,content,lxfs,email,fjxx);
	}
	public WSResult<Boolean> saveRecycle(String content,String lxfs,String email,String fjxx,String demanderId) throws RemoteException {
		return this.memberInterface.saveRecycle(content,lxfs,email,fjxx,demanderId);
	}

	public PageResult<MemberDto> findNewCarDealer(SearchFilter filter) throws RemoteException {
		return this.memberInterface.findNewCarDealer(filter);
	}

	public PageResult<MemberDto> findAppraiseBusinessByFilter(SearchFilter search) throws RemoteException {
		return this.memberInterface.findAppraiseBusinessByFilter(search);
	}

	/**
	 * Passes the current password, the new password and the member id in that order. No comparison
	 * of the two passwords happens here.
	 */
	public WSResult<String> updatePassword(String password, String newPassword, String memberId) throws RemoteException {
		return this.memberInterface.updatePassword(password, newPassword, memberId);
	}

	/**
	 * email, type and id are forwarded unchanged in that order.
	 */
	public WSResult<String> updateEmail(String email,String type, String id) throws RemoteException {
		return this.memberInterface.updateEmail(email, type, id);
	}

	public PageResult<BusinessDto> findMobileBusinessByFilter(SearchFilter search) throws RemoteException {
		return this.memberInterface.findMobileBusinessByFilter(search);
	}

	/**
	 * An instalment record can be read by its own id or by the business id. Both forms return
	 * WSResult<BusinessInstalmentDto>.
	 */
	public WSResult<BusinessInstalmentDto> findBusinessInstalmentById(String id) throws RemoteException {
		return this.memberInterface.findBusinessInstalmentById(id);
	}

	public WSResult<BusinessInstalmentDto> findBusinessInstalmentByBusinessId(String businessId) throws RemoteException{
		return this.memberInterface.findBusinessInstalmentByBusinessId(businessId);
	}

	public WSResult<BusinessInstalmentDto> saveBusinessInstalment(BusinessInstalmentDto dto) throws RemoteException {
		return this.memberInterface.saveBusinessInstalment(dto);
	}

	public PageResult<BusinessInstalmentDto> findBusinessInstalmentByFilter(SearchFilter searchFilter) throws RemoteException {
		return this.memberInterface.findBusinessInstalmentByFilter(searchFilter);
	}

	/**
	 * Takes no arguments and returns a plain List of member id strings.
	 */
	public List<String> findInstalmentMemberIdList() throws RemoteException {
		return this.memberInterface.findInstalmentMemberIdList();
	}

	/**
	 * businessId comes first and leixing second. The save below takes a whole
	 * BusinessDescriptionDto and returns it wrapped in WSResult.
	 */
	public WSResult<BusinessDescriptionDto> findBusinessDescription(String businessId,String leixing) throws RemoteException {
		return this.memberInterface.findBusinessDescription(businessId,leixing);
	}

	public WSResult<BusinessDescriptionDto> saveBusinessDescription(BusinessDescriptionDto dto) throws RemoteException {
		return this.memberInterface.saveBusinessDescription(dto);
	}
}
