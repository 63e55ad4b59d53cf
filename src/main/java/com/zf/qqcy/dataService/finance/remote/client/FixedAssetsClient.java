package com.zf.qqcy.dataService.finance.remote.client;

import com.pelnenia.core.modules.entity.dto.PageResult;
import com.pelnenia.core.modules.entity.dto.SearchFilter;
import com.pelnenia.core.modules.entity.dto.wrap.DoubleValue;
import com.pelnenia.core.modules.entity.dto.wrap.LongValue;
import com.zf.qqcy.dataService.common.dto.WSResult;
import com.zf.qqcy.dataService.finance.remote.dto.FixedAssetsDetailDto;
import com.zf.qqcy.dataService.finance.remote.dto.FixedAssetsDto;
import com.zf.qqcy.dataService.finance.remote.dto.FixedAssetsLyDetailDto;
import com.zf.qqcy.dataService.finance.remote.dto.FixedAssetsLyDto;
import com.zf.qqcy.dataService.finance.remote.server.interfaces.FixedAssetsInterface;

import java.rmi.RemoteException;
import java.util.List;

import org.oasisopen.sca.annotation.Reference;

/**
 * <p>固定资产rpc服务</p>
 */
public class FixedAssetsClient {
    private FixedAssetsInterface fixedAssetsInterface;

    /**
     * Under SCA the reference name comes from this setter's property name, so renaming it can
     * break the wiring.
     */
    @Reference
    public void setfixedAssetsInterface(FixedAssetsInterface fixedAssetsInterface) {
        this.fixedAssetsInterface = fixedAssetsInterface;
    }

    /**
     * <p>
     * 描述：保存信息
     * </p>
     * @param dto
     * @return WSResult<String>  返回编号
     * @throws RemoteException
     */
    public WSResult<String> saveFixedAssets(FixedAssetsDto dto) throws RemoteException {
        // Forwards the dto. RemoteException is not caught here, and the WSResult is returned as
        // the service built it.
        return fixedAssetsInterface.saveFixedAssets(dto);
    }
    /**
     *
     * <p>
     * 描述：固定资产审核通过或驳回
     * </p>
     * @param fixedAssetsDto
     * @return WSResult<String>
     * @throws RemoteException
     */
    public WSResult<String> auditFixedAssets(FixedAssetsDto fixedAssetsDto) throws RemoteException {
        // Takes the whole dto, unlike saveAudit below, which takes separate string arguments.
        return fixedAssetsInterface.auditFixedAssets(fixedAssetsDto);
    }

    /**
     * <p>
     * 描述：删除信息
     * </p>
     * @param systemUniqueSign
     * @param tenantId
     * @param bh 编号
     * @return WSResult<String>
     * @throws RemoteException
     */
    public WSResult<String> deleteFixedAssets(String systemUniqueSign, String tenantId, String bh) throws RemoteException {
        // Deletes by bh. deleteFixedAssetsDetail deletes by id instead.
        return fixedAssetsInterface.deleteFixedAssets(systemUniqueSign, tenantId, bh);
    }

    /**
     * <p>
     * 描述：根据主键查询信息
     * </p>
     * @param systemUniqueSign
     * @param tenantId
     * @param id 主键
     * @return FixedAssetsDto
     * @throws RemoteException
     */
    public WSResult<FixedAssetsDto> findFixedAssetsById(String systemUniqueSign, String tenantId, String id) throws RemoteException{
        return fixedAssetsInterface.findFixedAssetsById(systemUniqueSign, tenantId, id);
    }
    /**
     * <p>
     * 描述：根据编号查询信息
     * </p>
     * @param systemUniqueSign
     * @param tenantId
     * @param bh 编号
     * @return FixedAssetsDto
     * @throws RemoteException
     */
    public WSResult<FixedAssetsDto> findFixedAssetsByBh(String systemUniqueSign, String tenantId, String bh) throws RemoteException {
        return fixedAssetsInterface.findFixedAssetsByBh(systemUniqueSign, tenantId, bh);
    }
    /**
     * <p>
     * 描述：查询信息
     * </p>
     * @param filter
     * @return PageResult<FixedAssetsDto>
     * @throws RemoteException
     */
    public PageResult<FixedAssetsDto> findFixedAssetsByFilter(SearchFilter filter) throws RemoteException{
        return fixedAssetsInterface.findFixedAssetsByFilter(filter);
    }

    /**
     *
     * <p>
     * 描述：开始审核，将状态改为审核中，此时不能再编辑、删除单据
     * </p>
     *
     * @param systemUniqueSign
     * @param tenantId
     * @param id 编号
     * @param memberId 成员id
     * @param currUsername 当前用户名
     * @return  WSResult<String>
     */
    public WSResult<String> commitFixedAssets(String systemUniqueSign, String tenantId, String id, String memberId, String currUsername) throws RemoteException {
        // memberId then currUsername, both String. Unlike commitFixedAssetsDetail, no flow
        // template code is passed.
        return fixedAssetsInterface.commitFixedAssets( systemUniqueSign, tenantId, id,  memberId, currUsername);
    }
    /**
     *
     * <p>
     * 描述：审核
     * </p>
     *
     * @param systemUniqueSign
     * @param tenantId
     * @param id 编号
     * @param type 是否通过,1为通过，否则为驳回
     * @param remark 备注
     * @return  WSResult<String>
     */
    public WSResult<String> saveAudit(String systemUniqueSign, String tenantId, String id, String type, String remark, String personId, String memberId,String currUsername) throws RemoteException {
        // type comes before remark, then personId, memberId and currUsername. This is the same
        // order as FinanceClient.saveAudit.
        return fixedAssetsInterface.saveAudit(systemUniqueSign, tenantId, id, type, remark, personId, memberId, currUsername);
    }


    /**
     * <p>
     * 描述：保存信息
     * </p>
     * @param dto
     * @return WSResult<String>  返回编号
     * @throws RemoteException
     */
    public WSResult<String> saveFixedAssetsDetail(FixedAssetsDetailDto dto) throws RemoteException{
        return fixedAssetsInterface.saveFixedAssetsDetail(dto);
    }
    /**
     * <p>
     * 描述：根据主键查询信息
     * </p>
     * @param systemUniqueSign
     * @param tenantId
     * @param id 主键
     * @return FixedAssetsDetailDto
     * @throws RemoteException
     */
    public WSResult<FixedAssetsDetailDto> findFixedAssetsDetailById(String systemUniqueSign, String tenantId, String id) throws RemoteException{
        return fixedAssetsInterface.findFixedAssetsDetailById(systemUniqueSign, tenantId, id);
    }
    /**
     * <p>
     * 描述：根据编号查询信息
     * </p>
     * @param systemUniqueSign
     * @param tenantId
     * @param bh 编号
     * @param lx 类型(0在库1出库)
     * @return FixedAssetsDetailDto
     * @throws RemoteException
     */
    public List<FixedAssetsDetailDto> findFixedAssetsDetailByBh(String systemUniqueSign, String tenantId, String bh, String lx) throws RemoteException{
        // Returns a list for bh and lx. lx is forwarded unchecked; the doc gives "0" for in stock
        // and "1" for out.
        return fixedAssetsInterface.findFixedAssetsDetailByBh(systemUniqueSign, tenantId, bh, lx);
    }
    /**
     * <p>
     * 描述：删除信息
     * </p>
     * @param systemUniqueSign
     * @param tenantId
     * @param id
     * @return WSResult<String>
     * @throws RemoteException
     */
    public WSResult<String> deleteFixedAssetsDetail(String systemUniqueSign, String tenantId, String id) throws RemoteException {
        return fixedAssetsInterface.deleteFixedAssetsDetail(systemUniqueSign, tenantId, id);
    }
    /**
     * <p>
     * 描述：查询信息
     * </p>
     * @param filter
     * @return PageResult<FixedAssetsDetailDto>
     * @throws RemoteException
     */
    public PageResult<FixedAssetsDetailDto> findFixedAssetsDetailByFilter(SearchFilter filter) throws RemoteException {
        return fixedAssetsInterface.findFixedAssetsDetailByFilter(filter);
    }

    /**
     * <p>
     * 描述：根据bh -- id查询出固定资产总和
     * </p>
     * @param systemUniqueSign
     * @param tenantId
     * @param bh 编号
     * @return
     * @throws RemoteException
     */
    public LongValue findKcslByBh(String systemUniqueSign, String tenantId, String bh) throws RemoteException{
        // The quantity comes back as a LongValue, while the amount in findKcJe is a DoubleValue.
        return fixedAssetsInterface.findKcslByBh(systemUniqueSign,tenantId,bh);
    }
    /**
     * <p>
     * 描述：查询固定资产库存总金额
     * </p>
     * @param systemUniqueSign
     * @param tenantId
     * @return
     * @throws RemoteException
     */
    public DoubleValue findKcJe(String systemUniqueSign, String tenantId) throws RemoteException {
        return fixedAssetsInterface.findKcJe(systemUniqueSign, tenantId);
    }
    /**
     * <p>
     * 描述：根据bh -- id 查询固定资产明细
     * </p>
     * @param systemUniqueSign
     * @param tenantId
     * @param bh 编号
     * @param lx 类型(0在库1出库)
     * @return
     * @throws RemoteException
     */
    public LongValue findSlByBh(String systemUniqueSign, String tenantId, String bh, String lx) throws RemoteException {
        // bh precedes lx. lx is a string and is not validated here.
        return fixedAssetsInterface.findSlByBh(systemUniqueSign, tenantId, bh, lx);
    }
    /**
     * <p>
     * 描述：根据固资edi统计入库明细的总金额
     * </p>
     * @param systemUniqueSign
     * @param tenantId
     * @param fixedassetsId 编号
     * @return
     * @throws RemoteException
     */
    public DoubleValue findSumjeByFixedAssetsId(String systemUniqueSign, String tenantId, String fixedassetsId) throws RemoteException{
        // fixedassetsId is forwarded as the third argument without checking.
        return fixedAssetsInterface.findSumjeByFixedAssetsId(systemUniqueSign,tenantId,fixedassetsId);
    }
    /**
     *
     * <p>
     * 描述：统计当天入库数据
     * </p>
     *
     * @return
     * @throws RemoteException
     */
    public DoubleValue findDRkCount(String systemUniqueSign, String tenantId) throws RemoteException {
        // The count is wrapped as a DoubleValue, not a LongValue.
        return fixedAssetsInterface.findDRkCount(systemUniqueSign,tenantId);
    }

    /**
     * <p>
     * 描述：根据固资id和人id查询明细
     * </p>
     * @param systemUniqueSign
     * @param tenantId
     * @param bh 编号
     * @param memberId 成员id
     * @param lx 类型(0在库1出库)
     * @return
     * @throws RemoteException
     */
    public LongValue findSlByMemberIdAndBh(String systemUniqueSign, String tenantId, String bh, String memberId, String lx) throws RemoteException {
        // Order is bh, memberId, lx. All are String, so swapping them compiles.
        return fixedAssetsInterface.findSlByMemberIdAndBh(systemUniqueSign, tenantId, bh, memberId, lx);
    }

    /**
     * <p>
     * 描述：查询借用信息
     * </p>
     * @param filter
     * @return PageResult<FixedAssetsLyDto>
     * @throws RemoteException
     */
    public PageResult<FixedAssetsLyDto> findlysl(SearchFilter filter) throws RemoteException{
        // Paged. The SearchFilter carries both criteria and page settings.
        return fixedAssetsInterface.findlysl(filter);
    }

    /**
     * <p>
     * 描述：查询借用明细信息
     * </p>
     * @param filter
     * @return PageResult<FixedAssetsLyDetailDto>
     * @throws RemoteException
     */
    public PageResult<FixedAssetsLyDetailDto> findlyDetail(SearchFilter filter) throws RemoteException {
        // Paged counterpart of findlyDetailNoPage.
        return fixedAssetsInterface.findlyDetail(filter);
    }

    /**
     * <p>
     * 描述：查询借用明细信息--实物账
     * </p>
     *
     * @param systemUniqueSign
     * @param tenantId
     * @param jbr
     * @return List<FixedAssetsLyDetailDto>
     * @throws RemoteException
     */
    public List<FixedAssetsLyDetailDto> findlyDetailNoPage(String systemUniqueSign, String tenantId, String jbr) throws RemoteException{
        // Unpaged. Every detail matching jbr comes back in one list.
        return fixedAssetsInterface.findlyDetailNoPage(systemUniqueSign,tenantId,jbr);
    }

    /**
     *
     * <p>
     * 描述：开始审核，将状态改为审核中，此时不能再编辑、删除单据
     * </p>
     *
     * @param systemUniqueSign
     * @param tenantId
     * @param id 编号
     * @param fixedAssetsFlowTemplateCode 审核流程模板编码
     * @param memberId 成员id
     * @param currUsername 当前用户名
     * @return  WSResult<String>
     */
    public WSResult<String> commitFixedAssetsDetail(String systemUniqueSign, String tenantId, String id, String fixedAssetsFlowTemplateCode, String memberId, String currUsername) throws RemoteException{
        // Only this commit takes a flow template code, placed between id and memberId.
        return fixedAssetsInterface.commitFixedAssetsDetail(systemUniqueSign, tenantId, id, fixedAssetsFlowTemplateCode, memberId, currUsername);
    }
    /**
     *
     * <p>
     * 描述：审核
     * </p>
     *
     * @param systemUniqueSign
     * @param tenantId
     * @param id 编号
     * @param type 是否通过,1为通过，否则为驳回
     * @param remark 备注
     * @param personId 所属成员id
     * @param memberId 操作人id，即审核人
     * @param currUsername 当前用户名
     * @return  WSResult<String>
     */
    public WSResult<String> saveFixedAssetsDetailAudit(String systemUniqueSign, String tenantId, String id, String type, String remark, String personId, String memberId,  String currUsername) throws RemoteException{
        // personId comes before memberId. Per the doc, the first is the owning member and the
        // second is the reviewer, so swapping them records the wrong reviewer.
        return fixedAssetsInterface.saveFixedAssetsDetailAudit(systemUniqueSign, tenantId, id, type, remark, personId, memberId, currUsername);
    }
}
