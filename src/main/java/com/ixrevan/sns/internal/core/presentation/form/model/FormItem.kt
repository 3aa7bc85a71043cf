package com.ixrevan.sns.internal.core.presentation.form.model

/**
 * An item of a questionnaire form; each kind has its own view type (FormItemViewTypes).
 */
sealed class FormItem {
    class q_2 : FormItem()
    class u_2 : FormItem()
    class f_2 : FormItem()
    class w_2 : FormItem()
    class t_2 : FormItem()
    class h_2 : FormItem()
    class v_2 : FormItem()
    class b_2 : FormItem()
    class g_2 : FormItem()
    class p_2 : FormItem()
    class e_2 : FormItem()
    class d_2 : FormItem()
    class r_2 : FormItem()
    class s_2 : FormItem()
    class o_2 : FormItem()
    class k_2 : FormItem()
    class n_2 : FormItem()
    class m_2 : FormItem()
    class i_2 : FormItem()
    class l_2 : FormItem()
    class Action : FormItem()
}
