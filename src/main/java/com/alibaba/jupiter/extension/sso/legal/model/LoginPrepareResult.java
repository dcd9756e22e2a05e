package com.alibaba.jupiter.extension.sso.legal.model;

import java.util.List;

/**
 * The legal-person login preparation's extData: whether the identifier has no account, the account
 * type ("3": password login) and the companies' accounts to choose from.
 */
public class LoginPrepareResult {
    public boolean noAccount;
    public String accountType;
    public List<AccountInfo> infoList;

    public static class AccountInfo {
        public String userId;
        public String companyName;
    }
}
