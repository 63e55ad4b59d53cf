/*
 * Forwards vehicle archive operations to one injected VehArchivesInterface reference. These cover
 * archives, certificates, handovers, insurance, maintenance, other expenses, transfers, evaluation
 * scores, counts and amount totals. Every method makes a single delegating call and returns the
 * interface's result as is. The result may be a bare DTO, a PageResult, a WSResult<String>, a
 * LongValue, a StringValue, a ValueWrap<Double> or a list of ids. RemoteException propagates
 * unchanged. The setter must run before any other method, because the field starts null and
 * nothing here checks it.
 */
package com.zf.qqcy.dataService.vehicle.site.usedCar.remote.client.archives;

import com.pelnenia.core.modules.entity.dto.PageResult;
import com.pelnenia.core.modules.entity.dto.SearchFilter;
import com.pelnenia.core.modules.entity.dto.wrap.LongValue;
import com.pelnenia.core.modules.entity.dto.wrap.StringValue;
import com.pelnenia.core.modules.entity.dto.wrap.ValueWrap;
import com.zf.qqcy.dataService.common.dto.WSResult;
import com.zf.qqcy.dataService.vehicle.site.usedCar.remote.dto.archives.InsuranceEvaluationScoreDto;
import com.zf.qqcy.dataService.vehicle.site.usedCar.remote.dto.archives.VehArchivesDto;
import com.zf.qqcy.dataService.vehicle.site.usedCar.remote.dto.archives.VehCertificateDto;
import com.zf.qqcy.dataService.vehicle.site.usedCar.remote.dto.archives.VehExtraCommonInfoDto;
import com.zf.qqcy.dataService.vehicle.site.usedCar.remote.dto.archives.VehHandoverDto;
import com.zf.qqcy.dataService.vehicle.site.usedCar.remote.dto.archives.VehInsuranceDto;
import com.zf.qqcy.dataService.vehicle.site.usedCar.remote.dto.archives.VehMaintainDto;
import com.zf.qqcy.dataService.vehicle.site.usedCar.remote.dto.archives.VehOtherExpensesDto;
import com.zf.qqcy.dataService.vehicle.site.usedCar.remote.dto.archives.VehTransferDto;
import com.zf.qqcy.dataService.vehicle.site.usedCar.remote.server.archives.interfaces.VehArchivesInterface;

import java.rmi.RemoteException;
import java.util.List;

import org.oasisopen.sca.annotation.Reference;

public class VehArchivesClient {

    /**
     * The only state in the class, shared by every method and written only by the annotated
     * setter.
     */
    private VehArchivesInterface vehArchivesInterface;

    @Reference
    public void setVehArchivesInterface(final VehArchivesInterface vehArchivesInterface) {

        this.vehArchivesInterface = vehArchivesInterface;

    }

    /**
     * Save methods for each record kind return the interface's WSResult<String> without examining
     * success or failure.
     */
    public WSResult<String> saveVehArchives(final VehArchivesDto vehArchivesDto) throws RemoteException {

        return this.vehArchivesInterface.saveVehArchives(vehArchivesDto);

    }

    /**
     * The SearchFilter carries both criteria and paging. Each filter search forwards it unchanged
     * and returns the PageResult exactly as received.
     */
    public PageResult<VehArchivesDto> findVehArchivesByFilter(final SearchFilter searchFilter) throws RemoteException {

        return this.vehArchivesInterface.findVehArchivesByFilter(searchFilter);

    }

    /**
     * Single lookups return a bare DTO rather than a wrapper. What an unknown id yields is decided
     * by the interface, not here.
     */
    public VehArchivesDto findVehArchives(final String id) throws RemoteException {

        return this.vehArchivesInterface.findVehArchives(id);

    }

    public VehArchivesDto findVehArchivesByNo(final String archivesNo) throws RemoteException {

        return this.vehArchivesInterface.findVehArchivesByNo(archivesNo);

    }

    /**
     * The answer comes back wrapped in a StringValue, which is passed to the caller without being
     * unwrapped.
     */
    public StringValue findVehArchivesMember(final String archivesId) throws RemoteException {

        return this.vehArchivesInterface.findVehArchivesMember(archivesId);

    }

    /**
     * Deletes take a list of ids so several records go in one remote call. The list is forwarded
     * as given, even when empty.
     */
    public WSResult<String> deleteVehArchives(final List<String> ids) throws RemoteException {

        return this.vehArchivesInterface.deleteVehArchives(ids);

    }

    public WSResult<String> saveVehCertificate(final VehCertificateDto vehCertificateDto) throws RemoteException {

        return this.vehArchivesInterface.saveVehCertificate(vehCertificateDto);

    }

    public PageResult<VehCertificateDto> findVehCertificateByFilter(final SearchFilter searchFilter) throws RemoteException {

        return this.vehArchivesInterface.findVehCertificateByFilter(searchFilter);

    }

    public VehCertificateDto findVehCertificate(final String id) throws RemoteException {

        return this.vehArchivesInterface.findVehCertificate(id);

    }

    /**
     * Certificates, insurance, maintenance and other expenses each also offer a lookup keyed by
     * commonInfoId, and all of them forward that id unchanged.
     */
    public VehCertificateDto findVehCertificateByCommonInfoId(final String commonInfoId) throws RemoteException {

        return this.vehArchivesInterface.findVehCertificateByCommonInfoId(commonInfoId);

    }

    public WSResult<String> deleteVehCertificate(final List<String> ids) throws RemoteException {

        return this.vehArchivesInterface.deleteVehCertificate(ids);

    }

    /**
     * Handover records offer save, filter search, id lookup and delete, but no commonInfoId lookup
     * as their sibling kinds do.
     */
    public WSResult<String> saveVehHandover(final VehHandoverDto vehHandoverDto) throws RemoteException {

        return this.vehArchivesInterface.saveVehHandover(vehHandoverDto);

    }

    public PageResult<VehHandoverDto> findVehHandoverByFilter(final SearchFilter searchFilter) throws RemoteException {

        return this.vehArchivesInterface.findVehHandoverByFilter(searchFilter);

    }

    public VehHandoverDto findVehHandover(final String id) throws RemoteException {

        return this.vehArchivesInterface.findVehHandover(id);

    }

    public WSResult<String> deleteVehHandover(final List<String> ids) throws RemoteException {

        return this.vehArchivesInterface.deleteVehHandover(ids);

    }

    public WSResult<String> saveVehInsurance(final VehInsuranceDto vehInsuranceDto) throws RemoteException {

        return this.vehArchivesInterface.saveVehInsurance(vehInsuranceDto);

    }

    public PageResult<VehInsuranceDto> findVehInsuranceByFilter(final SearchFilter searchFilter) throws RemoteException {

        return this.vehArchivesInterface.findVehInsuranceByFilter(searchFilter);

    }

    public VehInsuranceDto findVehInsurance(final String id) throws RemoteException {

        return this.vehArchivesInterface.findVehInsurance(id);

    }

    public VehInsuranceDto findVehInsuranceByCommonInfoId(final String commonInfoId) throws RemoteException {

        return this.vehArchivesInterface.findVehInsuranceByCommonInfoId(commonInfoId);

    }

    public WSResult<String> deleteVehInsurance(final List<String> ids) throws RemoteException {

        return this.vehArchivesInterface.deleteVehInsurance(ids);

    }

    public WSResult<String> saveVehMaintain(final VehMaintainDto vehMaintainDto) throws RemoteException {

        return this.vehArchivesInterface.saveVehMaintain(vehMaintainDto);

    }

    public PageResult<VehMaintainDto> findVehMaintainByFilter(final SearchFilter searchFilter) throws RemoteException {

        return this.vehArchivesInterface.findVehMaintainByFilter(searchFilter);

    }

    public VehMaintainDto findVehMaintain(final String id) throws RemoteException {

        return this.vehArchivesInterface.findVehMaintain(id);

    }

    public VehMaintainDto findVehMaintainByCommonInfoId(final String commonInfoId) throws RemoteException {

        return this.vehArchivesInterface.findVehMaintainByCommonInfoId(commonInfoId);

    }

    public WSResult<String> deleteVehMaintain(final List<String> ids) throws RemoteException {

        return this.vehArchivesInterface.deleteVehMaintain(ids);

    }

    /**
     * The three init methods take no arguments, so all of their work and its scope are decided
     * behind the interface. Each reports back only a WSResult<String>.
     */
    public WSResult<String> initVehArchivesClmc() throws RemoteException {

        return this.vehArchivesInterface.initVehArchivesClmc();

    }

    public WSResult<String> initVehArchivesNo() throws RemoteException {

        return this.vehArchivesInterface.initVehArchivesNo();

    }

    public WSResult<String> initQrcode() throws RemoteException {

        return this.vehArchivesInterface.initQrcode();

    }

    /**
     * Count methods return the interface's LongValue wrapper directly, keyed here by archive id.
     */
    public LongValue countCertificationByArchiveId(final String archivesId) throws RemoteException {

        return this.vehArchivesInterface.countCertificationByArchiveId(archivesId);

    }

    /**
     * Reminder counts come in two keyings, per member and per archive, each forwarded to its own
     * interface method.
     */
    public LongValue countCertificationRemindByMemberId(final String memberId) throws RemoteException {

        return this.vehArchivesInterface.countCertificationRemindByMemberId(memberId);

    }

    public LongValue countCertificationRemindByArchiveId(final String archivesId) throws RemoteException {

        return this.vehArchivesInterface.countCertificationRemindByArchiveId(archivesId);

    }

    public LongValue countInsuranceByArchiveId(final String archivesId) throws RemoteException {

        return this.vehArchivesInterface.countInsuranceByArchiveId(archivesId);

    }

    public LongValue countInsuranceRemindByMemberId(final String memberId) throws RemoteException {

        return this.vehArchivesInterface.countInsuranceRemindByMemberId(memberId);

    }

    public LongValue countInsuranceRemindByArchiveId(final String archivesId) throws RemoteException {

        return this.vehArchivesInterface.countInsuranceRemindByArchiveId(archivesId);

    }

    public LongValue countMaintenanceByArchiveId(final String archivesId) throws RemoteException {

        return this.vehArchivesInterface.countMaintenanceByArchiveId(archivesId);

    }

    /**
     * Takes the same VehInsuranceDto type as saveVehInsurance but calls a separate interface
     * method, so the two must not be swapped at call sites.
     */
    public WSResult<String> saveInsuranceEvaluation(final VehInsuranceDto insurance) throws RemoteException {
        return this.vehArchivesInterface.saveInsuranceEvaluation(insurance);
    }

    /**
     * Both ids are strings passed positionally, with insurance first and item second, so reversing
     * them compiles but queries the wrong pair.
     */
    public InsuranceEvaluationScoreDto findScoreByInsuranceAndItem(final String insuranceId, String itemId) throws RemoteException {
        return this.vehArchivesInterface.findScoreByInsuranceAndItem(insuranceId, itemId);
    }

    public WSResult<String> saveOtherExpenses(VehOtherExpensesDto vehOtherExpensesDto) throws RemoteException {

        return this.vehArchivesInterface.saveOtherExpenses(vehOtherExpensesDto);

    }

    public WSResult<String> deleteOtherExpenses(List<String> ids) throws RemoteException {

        return this.vehArchivesInterface.deleteOtherExpenses(ids);
    }

    public LongValue countOtherExpensesByArchiveId(String archiveId) throws RemoteException {
        return this.vehArchivesInterface.countOtherExpensesByArchiveId(archiveId);
    }

    public VehOtherExpensesDto findVehOtherExpenses(String id) throws RemoteException {
        return this.vehArchivesInterface.findVehOtherExpenses(id);
    }

    public VehOtherExpensesDto findVehOtherExpensesByCommonInfoId(String commonInfoId) throws RemoteException{
        return this.vehArchivesInterface.findVehOtherExpensesByCommonInfoId(commonInfoId);
    }

    /**
     * The client name drops the "Veh" prefix, but it forwards to findVehOtherExpensesByFilter on
     * the interface.
     */
    public PageResult<VehOtherExpensesDto> findOtherExpensesByFilter(SearchFilter searchFilter) throws RemoteException {

        return this.vehArchivesInterface.findVehOtherExpensesByFilter(searchFilter);

    }

    public PageResult<VehExtraCommonInfoDto> findCommonInfoByFilter(SearchFilter searchFilter) throws RemoteException {
        return this.vehArchivesInterface.findCommonInfoByFilter(searchFilter);
    }

    /**
     * Transfers follow a save, then approve, reject or read cycle. The last three each take only
     * the transfer id and leave every state check to the interface.
     */
    public WSResult<String> saveVehTransfer(VehTransferDto vehTransfer) throws RemoteException {
        return this.vehArchivesInterface.saveVehTransfer(vehTransfer);
    }

    public WSResult<String> approveTransfer(String transferId) throws RemoteException {
        return this.vehArchivesInterface.approveTransfer(transferId);
    }

    public WSResult<String> rejectTransfer(String transferId) throws RemoteException {
        return this.vehArchivesInterface.rejectTransfer(transferId);
    }

    public WSResult<String> readTransfer(String transferId) throws RemoteException {
        return this.vehArchivesInterface.readTransfer(transferId);
    }

    public PageResult<VehTransferDto> findVehTransferByFilter(SearchFilter searchFilter) throws RemoteException {
        return this.vehArchivesInterface.findVehTransferByFilter(searchFilter);
    }

    public PageResult<VehArchivesDto> findVehArchivesByAssignee(SearchFilter searchFilter) throws RemoteException {
        return this.vehArchivesInterface.findVehArchivesByAssignee(searchFilter);
    }

    /**
     * Unlike the other count methods, this one is keyed by a SearchFilter instead of an id.
     */
    public LongValue countTransfer(SearchFilter searchFilter) throws RemoteException {
        return this.vehArchivesInterface.countTransfer(searchFilter);
    }

    public VehTransferDto findVehTransfer(String id) throws RemoteException {
        return this.vehArchivesInterface.findVehTransfer(id);
    }

    /**
     * rzzt is a primitive int, so callers cannot pass null for it, while dph is forwarded as
     * given.
     */
    public List<String> findAllIdByDph(String dph, int rzzt) throws RemoteException {
        return this.vehArchivesInterface.findAllIdByDph(dph, rzzt);
    }

    /**
     * The three string arguments id, dph and fdjh share a type. The call compiles even if dph and
     * fdjh are swapped, so the order must match the interface.
     */
    public WSResult<String> updateVehArchives(String id, int rzzt, String dph, String fdjh) throws RemoteException {
        return this.vehArchivesInterface.updateVehArchives(id, rzzt, dph, fdjh);
    }

    /**
     * The archive number, not the archive id, is what gets forwarded here.
     */
    public WSResult<String> sendMoveVehicleMsg(String archiveNo) throws RemoteException {
        return this.vehArchivesInterface.sendMoveVehicleMsg(archiveNo);
    }

    //根据车辆档案ID查询该车下所有维保信息金额总和
    public ValueWrap<Double> findAmountById(String archiveId) throws RemoteException{
        // The total comes back as ValueWrap<Double> with no rounding or null default applied in
        // this class.
        return this.vehArchivesInterface.findAmountById(archiveId);
    }

    //根据车辆档案ID和维保类型查询该车下所有该类型维保信息金额总和
    public ValueWrap<Double> findAmountByIdAndType(String archiveId, String type) throws RemoteException{
        // The type string goes through unchanged alongside the archive id, so any matching of type
        // values happens on the interface side.
        return this.vehArchivesInterface.findAmountByIdAndType(archiveId, type);
    }


}
