<Project name="Workflow">
	<Package name="Uses">
		<Stereotype id="trace" name="trace"/>
		<Stereotype id="refine" name="refine"/>
		<Class id="cMotor" name="Motor"/>
		<UseCase name="Brake">
			<Dependency dependsOn="rNoStereotype"/>
			<Dependency dependsOn="rRefine" stereotype="refine"/>
			<Dependency dependsOn="cMotor" stereotype="trace"/>
			<Dependency dependsOn="rStop" stereotype="trace"/>
		</UseCase>
		<UseCase name="Drive">
			<Dependency dependsOn="rGo" stereotype="trace"/>
			<Dependency dependsOn="rPlain" stereotype="trace"/>
			<Dependency dependsOn="rDiagram" stereotype="trace"/>
			<Dependency dependsOn="rOutside" stereotype="trace"/>
			<UseCase name="DriveView" userDefinedMetaClass="Activity View">
				<Dependency dependsOn="rView" stereotype="trace"/>
				<ActivityDiagram name="adDrive">
					<Dependency userDefinedMetaClass="Satisfaction" dependsOn="rDiagram"/>
					<State name="accelerate">
						<Dependency userDefinedMetaClass="Satisfaction" dependsOn="rGo"/>
						<Dependency dependsOn="rPlain"/>
					</State>
				</ActivityDiagram>
			</UseCase>
		</UseCase>
		<ActivityDiagram name="adOther">
			<State name="speedUp"><Dependency userDefinedMetaClass="Satisfaction" dependsOn="rOutside"/></State>
		</ActivityDiagram>
	</Package>
	<Package name="Reqs">
		<Requirement id="rNoStereotype" name="rNoStereotype"/>
		<Requirement id="rRefine" name="rRefine"/>
		<Requirement id="rStop" name="rStop"/>
		<Requirement id="rGo" name="rGo"/>
		<Requirement id="rPlain" name="rPlain"/>
		<Requirement id="rDiagram" name="rDiagram"/>
		<Requirement id="rOutside" name="rOutside"/>
		<Requirement id="rView" name="rView"/>
	</Package>
	<Package name="Flows">
		<Actor id="aUser" name="User"/>
		<Actor name="Driver"/>
		<ActivityDiagram name="adFlow">
			<Pin name="pData"/>
			<Pin name="pOld" userDefinedMetaClass="ActorPin"/>
			<Pin name="Driver" userDefinedMetaClass="ActorPin"><Tag name="actor"><InstanceValue/></Tag></Pin>
			<Pin name="Ghost" userDefinedMetaClass="ActorPin"><Tag name="actor"><InstanceValue value="aUser"/><InstanceValue/></Tag></Pin>
		</ActivityDiagram>
	</Package>
</Project>
