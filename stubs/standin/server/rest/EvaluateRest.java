package standin.server.rest;

import standin.server.RestResource;

/**
 * Stand-in for the maker's evaluateRest (EvaluateInterface), under every prefix: the colleagues a
 * person may evaluate (findEvaluatePersonByInvoker). The evaluations themselves are saved through
 * memberRest/saveEmployeeEvaluate; both are kept by {@link MemberStaff}.
 */
public class EvaluateRest extends RestResource {

    public EvaluateRest() {
        super("evaluateRest");
        op("findEvaluatePersonByInvoker", MemberStaff::findEvaluatePersonByInvoker);
    }
}
